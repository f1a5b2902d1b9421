/*
 * Keeps one shared copied string for the whole process. It starts empty, and null or empty input
 * leaves the previous value in place.
 */
package com.draneno.teditor.swing.component;

public class CopyPasteBuffer {
    private static String bufferedValue = "";
    
    public static String getBufferedValue() {
      return bufferedValue;
    }
  
    public static void setBufferedValue(String value) {
      if ((value == null) || (value.equals("")))
        return;
      bufferedValue = value;
    }
}
