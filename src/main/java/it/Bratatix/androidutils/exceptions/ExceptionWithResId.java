/*
 * Empty checked exception that both parameter exceptions here extend.
 */
package it.Bratatix.androidutils.exceptions;

@SuppressWarnings("UnusedDeclaration")
public class ExceptionWithResId extends Exception {}
