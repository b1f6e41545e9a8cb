/*
 * Contract for a keep-alive policy covering login checks, sleep interval and relogin.
 */
package com.belratro.wado.ui.chat.api;

public abstract interface IKeepAliveStrategy
{
  public abstract int checkNotLogin();
  
  public abstract int getSleepInterval();
  
  public abstract void relogin();
  
  public abstract void resetOnLogin();
}
