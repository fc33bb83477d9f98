/*
 * Holds app-wide enums, here only ApptBy with constants All, EMPLOYEE and DEPT.
 */
package com.pelrirex.pos;

public class GlobalEnums {



    public enum ApptBy {All, EMPLOYEE, DEPT}




}
