package it.Bratatix.androidutils.exceptions;

/**
 * Eccezione da lanciare quando viene fornito un parametro a un metodo, ma questo non è valido
 */
public class ParametroNonValidoException extends ExceptionWithResId {}
