/*
 * Accessor contract for a Realm record tracking an operation by id, with a message, start and end
 * times held as long values, and total and remaining object counts.
 */
package io.realm;

public interface C0_2 {
    public String realmGet$operationId() ;

    public void realmSet$operationId(String value) ;

    public String realmGet$message() ;

    public void realmSet$message(String value) ;

    public long realmGet$startDate() ;

    public void realmSet$startDate(long value) ;

    public long realmGet$endDate() ;

    public void realmSet$endDate(long value) ;

    public int realmGet$totalObjectCount() ;

    public void realmSet$totalObjectCount(int value) ;

    public int realmGet$remainingObjectCount() ;

    public void realmSet$remainingObjectCount(int value) ;
}
