/*
 * Checked exception holding just a message; it wraps no underlying cause.
 */
package app.error;

public class SaveException extends Exception
{
  public SaveException( String message ) {
    super( message );
  }
}
