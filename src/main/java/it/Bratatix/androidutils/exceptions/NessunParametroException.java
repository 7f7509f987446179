package it.Bratatix.androidutils.exceptions;

/**
 * Eccezione da lanciare quando un metodo richiede un parametro e questo manca
 */
public class NessunParametroException extends ExceptionWithResId {}
