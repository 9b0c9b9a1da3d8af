/*
 * Runs two Realm clean-ups: it deletes archived orders older than 31 days and prices with empty
 * unit-of-measure lists. Each run is recorded in a DBMaintenanceOperationStatus row keyed by the
 * operation's id. Each public method calls realm.executeTransactionAsync. The block runs on a
 * background realm, upserts the status and deletes the data. The success or error lambda then
 * opens a transaction on the caller's realm to stamp the end date or the error message around the
 * caller's completion. The status row is fetched by operationId in each realm instead of passing
 * managed objects between threads.
 */
package com.aldatix.managers;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.aldatix.EdafApplication;
import com.aldatix.models.DBMaintenanceOperationStatus;
import com.aldatix.models.Prices;
import com.aldatix.models.SalesHeader;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Date;
import java.util.Iterator;

public final class MaintenanceManager {
    /**
     * A single instance used only to reach toDate and getRealm from the static methods.
     */
    public static final MaintenanceManager INSTANCE = new MaintenanceManager();

    private MaintenanceManager() {}

    /**
     * The status and the order count are prepared on the calling thread. The work then goes to
     * realm.executeTransactionAsync with three lambdas: the block, the success handler and the error handler. Each
     * handler invokes its completion.
     */
    public static final void deleteExpiredOrders(Function0<Unit> successCompletion, Function1<? super String, Unit> failureCompletion) {
        Intrinsics.checkNotNullParameter(successCompletion, "successCompletion");
        Intrinsics.checkNotNullParameter(failureCompletion, "failureCompletion");
        final MaintenanceManager manager = INSTANCE;
        final Realm realm = manager.getRealm();
        final DBMaintenanceOperationStatus operationStatus = new DBMaintenanceOperationStatus();
        // The block and both callbacks look up the same row later with this string key.
        operationStatus.setOperationId(String.valueOf(MaintenanceOperation.DeleteExpiredOrdersOperation.getId()));
        operationStatus.setStartDate(System.currentTimeMillis() / 1000);
        long thirtyOneDays = 31L * 24 * 60 * 60; // seconds
        // 31 days is 2,678,400 s. With a start of 1,700,000,000 s, the cutoff is 1,697,321,600 s,
        // multiplied by 1000 because Date takes milliseconds. Only archived orders strictly older
        // than that qualify.
        long thresholdTimeInMillis = (operationStatus.getStartDate() - thirtyOneDays) * 1000;
        final Date thresholdDate = manager.toDate(thresholdTimeInMillis);
        RealmResults<SalesHeader> expiredOrders = realm.where(SalesHeader.class)
                .lessThan("date", thresholdDate)
                .equalTo("status", SalesHeader.Status.OrderArchived.getValue())
                .findAll();
        // This count runs synchronously on the caller's realm before the async transaction. An
        // empty result only adds a message: the status is still written and the block still runs.
        if (expiredOrders.isEmpty()) {
            operationStatus.setMessage("Maintenance not required since expired order could not be found");
        } else {
            Intrinsics.checkNotNull(expiredOrders);
            operationStatus.setTotalObjectCount(expiredOrders.size());
        }
        // The status object is unmanaged here, so it can be handed to the background block, which
        // copies it in.
        realm.executeTransactionAsync(
                (realm1) -> deleteExpiredOrderBlock(operationStatus, realm1),
                () -> deleteExpiredOrderSuccessBlock(realm, successCompletion),
                (e) -> deleteExpiredOrderErrorBlock(failureCompletion, realm, e)
        );
    }

    private static final void deleteExpiredOrderBlock(DBMaintenanceOperationStatus newStatus, Realm realm) {
        // Upserts by the model's primary key, so a repeated run overwrites the earlier status row
        // for this operation instead of adding another.
        realm.copyToRealmOrUpdate(newStatus);
        // Re-read as a managed object so the progress updates below belong to this transaction.
        DBMaintenanceOperationStatus operationStatus = (DBMaintenanceOperationStatus) realm.where(DBMaintenanceOperationStatus.class)
                .equalTo("operationId", String.valueOf(MaintenanceOperation.DeleteExpiredOrdersOperation.getId()))
                .findFirst();
        Intrinsics.checkNotNull(operationStatus);
        long thirtyOneDays = 31L * 24 * 60 * 60; // seconds
        // Rebuilt from the stored start date, so the cutoff is the same one the caller's count
        // used.
        long thresholdTimeInMillis = (operationStatus.getStartDate() - thirtyOneDays) * 1000;
        Date thresholdDate = new Date(thresholdTimeInMillis);
        int processedObjects = 0;

        RealmResults<SalesHeader> expiredOrders = realm.where(SalesHeader.class)
                .lessThan("date", thresholdDate)
                .equalTo("status", SalesHeader.Status.OrderArchived.getValue())
                .findAll();
        int totalObjects = expiredOrders.size();
        Iterator<SalesHeader> it = expiredOrders.iterator();
        while (it.hasNext()) {
            SalesHeader obj = it.next();
            RealmList lines = obj.getLines();
            if (lines != null) {
                // The lines are deleted first, because deleting the header alone would leave them
                // in the realm.
                lines.deleteAllFromRealm();
            }
            obj.deleteFromRealm();
            // The status is looked up again for each order. remainingObjectCount gets the number
            // of orders still left after this one.
            operationStatus = (DBMaintenanceOperationStatus) realm.where(DBMaintenanceOperationStatus.class)
                    .equalTo("operationId", String.valueOf(MaintenanceOperation.DeleteExpiredOrdersOperation.getId()))
                    .findFirst();
            if (operationStatus != null) {
                // With 3 orders, this writes 2, 1, then 0.
                operationStatus.setRemainingObjectCount(totalObjects - processedObjects - 1);
            }
            // Incremented after the update, so it excludes the current order during the update.
            processedObjects++;
        }
    }

    /**
     * Stamps the end date in epoch seconds between realm.beginTransaction() and realm.commitTransaction(), and only then notifies
     * the caller.
     */
    private static final void deleteExpiredOrderSuccessBlock(Realm realm, Function0 successCompletion) {
        // This runs on the calling thread with the caller's realm after the background transaction
        // has committed, so it needs its own transaction.
        realm.beginTransaction();
        DBMaintenanceOperationStatus operationStatus = (DBMaintenanceOperationStatus) realm.where(DBMaintenanceOperationStatus.class)
                .equalTo("operationId", String.valueOf(MaintenanceOperation.DeleteExpiredOrdersOperation.getId()))
                .findFirst();
        // if there is a status then we update the end date
        if (operationStatus != null) {
            operationStatus.setEndDate(System.currentTimeMillis() / 1000);
        }
        realm.commitTransaction();
        // The application realm is not closed here.
        successCompletion.invoke();
    }

    private static final void deleteExpiredOrderErrorBlock(Function1 failureCompletion, Realm realm, Throwable e) {
        // The caller is told first and gets the localized message, while the stored message comes
        // from getMessage.
        failureCompletion.invoke(e.getLocalizedMessage());
        Log.d("my_test", "1 " + e.getLocalizedMessage());
        realm.beginTransaction();
        DBMaintenanceOperationStatus operationStatus = (DBMaintenanceOperationStatus) realm.where(DBMaintenanceOperationStatus.class)
                .equalTo("operationId", String.valueOf(MaintenanceOperation.DeleteExpiredOrdersOperation.getId()))
                .findFirst();
        // A failed async transaction is rolled back, so any row found here was committed by an
        // earlier run. On a first run there is none, hence the null check.
        if (operationStatus != null) {
            operationStatus.setMessage(e.getMessage());
        }
        realm.commitTransaction();
    }

    /**
     * Unlike deleteExpiredOrders, this uses Realm.getDefaultInstance() rather than the application realm. The
     * start date and the count are set inside the block.
     */
    public static final void deleteOrphanPrices(Function0<Unit> successCompletion, Function1<? super String, Unit> failureCompletion) {
        Intrinsics.checkNotNullParameter(successCompletion, "successCompletion");
        Intrinsics.checkNotNullParameter(failureCompletion, "failureCompletion");
        // This instance is opened here and closed in whichever callback runs.
        Realm realm = Realm.getDefaultInstance();
        DBMaintenanceOperationStatus operationStatus = new DBMaintenanceOperationStatus();
        operationStatus.setOperationId(String.valueOf(MaintenanceOperation.DeleteOrphanPricesOperation.getId()));
        realm.executeTransactionAsync(
                (realm1) -> deleteOrphanPricesBlock(operationStatus, realm1),
                () -> deleteOrphanPricesSuccessBlock(realm, successCompletion),
                (e) -> deleteOrphanPricesErrorBlock(failureCompletion, realm, e)
        );
    }

    private static final void deleteOrphanPricesBlock(DBMaintenanceOperationStatus newStatus, Realm realm) {
        // Overwrites every field of any earlier row for this operation with the new object's
        // values.
        realm.copyToRealmOrUpdate(newStatus);
        RealmResults<Prices> orphanPrices = realm.where(Prices.class)
                .isEmpty("unitOfMeasuresPrices")
                .and()
                .isEmpty("unitOfMeasuresMinimumQtyPrices")
                .findAll();
        // we get the status bound to this realm in order to update it
        DBMaintenanceOperationStatus operationStatus = (DBMaintenanceOperationStatus) realm.where(DBMaintenanceOperationStatus.class)
                .equalTo("operationId", String.valueOf(MaintenanceOperation.DeleteOrphanPricesOperation.getId()))
                .findFirst();
        if (operationStatus != null) {
            operationStatus.setStartDate(System.currentTimeMillis() / 1000);
        }
        // An empty result still reaches the final orphanPrices.deleteAllFromRealm() call, with totalObjectCount
        // left unset.
        if (orphanPrices.isEmpty()) {
            if (operationStatus != null) {
                operationStatus.setMessage("Maintenance not required since orphan price could not be found");
            }
        } else if (operationStatus != null) {
            Intrinsics.checkNotNull(orphanPrices);
            operationStatus.setTotalObjectCount(orphanPrices.size());
        }
        // Deleting an empty result does nothing, so the success path still runs.
        orphanPrices.deleteAllFromRealm();
    }

    private static final void deleteOrphanPricesSuccessBlock(Realm realm, Function0 successCompletion) {
        realm.beginTransaction();
        DBMaintenanceOperationStatus operationStatus = (DBMaintenanceOperationStatus) realm.where(DBMaintenanceOperationStatus.class)
                .equalTo("operationId", String.valueOf(MaintenanceOperation.DeleteOrphanPricesOperation.getId()))
                .findFirst();
        if (operationStatus != null) {
            operationStatus.setEndDate(System.currentTimeMillis() / 1000);
        }

        realm.commitTransaction();
        // Closing after the commit balances the getDefaultInstance call in deleteOrphanPrices.
        realm.close();
        successCompletion.invoke();
    }

    private static final void deleteOrphanPricesErrorBlock(Function1 failureCompletion, Realm realm, Throwable e) {
        // Same order as the expired-orders error path: the completion runs first, then the message
        // goes on any row left by an earlier run, then the realm is closed.
        failureCompletion.invoke(e.getLocalizedMessage());
        Log.d("my_test", String.valueOf(e.getLocalizedMessage()));
        realm.beginTransaction();
        DBMaintenanceOperationStatus operationStatus = (DBMaintenanceOperationStatus) realm.where(DBMaintenanceOperationStatus.class)
                .equalTo("operationId", String.valueOf(MaintenanceOperation.DeleteOrphanPricesOperation.getId()))
                .findFirst();
        if (operationStatus != null) {
            operationStatus.setMessage(e.getMessage());
        }
        realm.commitTransaction();
        realm.close();
    }

    private final Date toDate(long timeInMilliseconds) {
        return new Date(timeInMilliseconds);
    }

    private final Realm getRealm() {
        // Fails at once if the application has no realm, instead of returning null.
        Realm c = EdafApplication.getRealm();
        Intrinsics.checkNotNull(c);
        return c;
    }

    /**
     * Ids are stored as strings in operationId: "0" for orphan prices and "1" for expired orders.
     */
    public static enum MaintenanceOperation {
        DeleteOrphanPricesOperation(0),
        DeleteExpiredOrdersOperation(1);
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int id;

        private MaintenanceOperation(int id) {
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }
    }
}
