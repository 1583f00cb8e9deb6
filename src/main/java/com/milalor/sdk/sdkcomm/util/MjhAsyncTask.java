/*
 * Runs DoInBackground on a newly started thread, then passes its result to OnPostExecute on the
 * owner activity's UI thread. Each execute call starts its own thread.
 */
package com.milalor.sdk.sdkcomm.util;

import android.app.Activity;

public abstract class MjhAsyncTask<T>
{
  private Thread mThread = null;

  protected abstract T DoInBackground();

  protected abstract void OnPostExecute(final T obj);

  public abstract  Activity GetOwnerActivity();

  public void execute() {
     Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {

        final T obj = DoInBackground();

        // With no owner activity the result is dropped and OnPostExecute is never called.
        if (GetOwnerActivity() == null)
          return;

        GetOwnerActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            OnPostExecute(obj);
          }
        });
      }
    });

     thread.start();

  }


}
