/*
 * Checked exception that carries only a message string, with no cause.
 */
package app.error;

public class LoadException extends Exception
{
  public LoadException( String message ) {
    super( message );
  }
}
