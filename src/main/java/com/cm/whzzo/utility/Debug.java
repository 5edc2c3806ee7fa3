/*
 * Three overloads take a tag, a message and a string, boolean or long value; their bodies are
 * empty, so calls produce no output.
 */
package com.cm.whzzo.utility;

public class Debug {

    public static void e(String tag, String message, String value) {
    }

    public static void e(String tag, String message, boolean value) {
    }

    public static void e(String tag, String message, long value) {
    }
}
