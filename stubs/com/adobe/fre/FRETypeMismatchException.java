// Stand-in for the Adobe AIR runtime: one of the checked errors of an FREObject access.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
