/*
 * Turns each line feed into an HTML <br /> tag; a carriage return before it is kept.
 */
package com.zaldenia.uzan.utils;

public class PublicContentUtil {

  public PublicContentUtil(){

  }

    public static String analysisTabs(String input){
        return input.replaceAll("\n", "<br />");

    }


}
