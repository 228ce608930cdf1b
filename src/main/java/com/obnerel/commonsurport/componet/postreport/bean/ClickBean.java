package com.obnerel.commonsurport.componet.postreport.bean;

/**
 * A click to report; the app records none of its own.
 */
public class ClickBean {
}
