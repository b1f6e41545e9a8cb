/*
 * Holds a single sort letters string, set through its only setter.
 */
package com.belratro.wado.ui.city;

public class SortModel
{
  private String sortLetters;

  public void setSortLetters(String sortLetters)
  {
    this.sortLetters = sortLetters;
  }
}
