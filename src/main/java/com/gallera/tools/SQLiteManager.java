/*
 * Public class in the tools package that declares no fields or methods.
 */
package com.gallera.tools;

public class SQLiteManager {


}
