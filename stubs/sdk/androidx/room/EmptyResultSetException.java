// Stand-in for androidx.room:room-rxjava2's EmptyResultSetException (see RxRoom): the error a
// Room-generated Single query ends with when the query found no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

  public EmptyResultSetException(String message) {
    super(message);
  }
}
