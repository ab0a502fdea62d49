/*
 * An abstract base whose onEnd(String) does nothing unless a subclass overrides it.
 */
package app.trans;

public abstract class TransactionCallback
{
  public TransactionCallback()
  {
  }

  public void onEnd(String result)
  {
  }
}
