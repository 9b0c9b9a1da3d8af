/*
 * Maps the Item model onto one row of the "Item" table in a Realm database, and moves Item data
 * into and out of that table. ItemColumnInfo resolves each persisted field to a column key. Every
 * instance getter and setter then works on the row held by proxyState, which
 * realm$injectObjectContext fills from the thread's object context; so each factory here fills
 * that context just before it constructs a proxy and clears it afterwards. The static methods form
 * the import and export paths: JSON object and stream parsing, copyOrUpdate with copy and update
 * for whole object graphs, the insert family that writes through native table calls without
 * building proxies, and createDetachedCopy for unmanaged snapshots. Linked objects are handed to
 * the matching static methods of their own classes, and one identity cache passed down each
 * recursion means every source object is written once per call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.Brand;
import com.aldatix.models.Item;
import com.aldatix.models.ItemAttribute;
import com.aldatix.models.UnitOfMeasure;
import com.aldatix.models.VisibilityGroup;
import com.aldatix.models.Visual;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for a managed Item. Every realmGet$ and realmSet$ override reads or writes the bound
 * row instead of the Java fields inherited from Item, so an instance can only be used once
 * proxyState is set. The class also implements ItemRealmInterface and RealmObjectProxy, which is
 * how other proxies and the realm reach its row through realmGet$proxyState.
 */
public class ItemRealmProxy extends Item
        implements RealmObjectProxy, ItemRealmInterface {

    /**
     * Holds one column key per persisted Item field, resolved by name against a concrete schema,
     * so accessors index columns directly instead of searching by name. copy lets one
     * ItemColumnInfo take over the keys of another, for example when the same model is opened
     * against a schema whose keys differ.
     */
    static final class ItemColumnInfo extends ColumnInfo {
        /**
         * Key of the string primary key column. Every path that looks up an existing row by id
         * searches this column: the JSON update path, copyOrUpdate, and all four insert methods.
         */
        long idIndex;
        /**
         * Nullable string column; null means the name was cleared, not that it is empty.
         */
        long nameIndex;
        /**
         * baseUnitOfMeasure and salesunitOfMeasure are plain string columns. The two obj keys that
         * follow are separate link columns to UnitOfMeasure rows, and no code here keeps a string
         * and its link in step.
         */
        long baseUnitOfMeasureIndex;
        long salesunitOfMeasureIndex;
        /**
         * Link column to one UnitOfMeasure row; nullifyLink clears it and getLink reads the
         * target's key.
         */
        long objBaseUnitOfMeasureIndex;
        long objSalesunitOfMeasureIndex;
        /**
         * Columns for primitive fields (double, int, boolean) can't hold null. The Boolean object
         * fields, such as isNew, use nullable columns instead.
         */
        long vatPercentageIndex;
        /**
         * Stored as a 64-bit integer and narrowed to int on read.
         */
        long inventoryQuantityIndex;
        long visibilityGroupIndex;
        long inventoryStatusIndex;
        long descriptionIndex;
        /**
         * Required boolean column; always true or false.
         */
        long isCampaignIndex;
        long isNewIndex;
        long subCategoryIdIndex;
        long categoryIdIndex;
        long isDeletedIndex;
        long hasDepositIndex;
        /**
         * This field is bound to a column whose name differs from the field name. That same name
         * string is also the JSON key in both JSON readers and the label in toString, so renaming
         * it means changing all of them together, plus the expected schema.
         */
        long qtyInKgFrom128EanIndex;
        long isDepositIndex;
        long costIndex;
        /**
         * itemVisuals, itemUnitOfMeasures, visibilityGroups and attributes are list columns. Their
         * keys feed getModelList and OsList instead of scalar getters.
         */
        long itemVisualsIndex;
        long itemUnitOfMeasuresIndex;
        /**
         * search, searchDescription and searchDescriptionDiacritic are three independent nullable
         * string columns; nothing in this class derives one from another.
         */
        long searchIndex;
        long searchDescriptionIndex;
        long searchDescriptionDiacriticIndex;
        long isLikedIndex;
        /**
         * Nullable boolean column, read through isNull before getBoolean.
         */
        long soldToCustomerIndex;
        long sortOrderIndex;
        long isHiddenIndex;
        /**
         * Link column to a single Brand row; null means no brand is linked.
         */
        long brandIndex;
        /**
         * recommendedPrice, minSalesPrice and cost are required double columns. No code here
         * compares them with each other.
         */
        long recommendedPriceIndex;
        long shipsFromIndex;
        long productListLayoutTypeIndex;
        long isPriceAdjustableIndex;
        long minSalesPriceIndex;
        long sortOrderForNewItemsIndex;
        /**
         * A string column; the stored text is never parsed as a date in this class.
         */
        long nextAvailableDateIndex;
        /**
         * Plural list column of VisibilityGroup links, separate from the int column
         * visibilityGroupIndex above.
         */
        long visibilityGroupsIndex;
        /**
         * Last of the 39 keys; the count passed to super counts this one too.
         */
        long attributesIndex;

        /**
         * Resolves all 39 columns of the "Item" object schema. The count given to super must match
         * the number of addColumnDetails calls, so adding or removing a field means changing both.
         * Each call passes the same name twice, as the internal column name and as the public
         * name, because no field here is renamed between the two.
         */
        ItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(39);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Item");
            // The value returned is the column key that every accessor later passes to the row or
            // table for this field.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.baseUnitOfMeasureIndex = addColumnDetails("baseUnitOfMeasure", "baseUnitOfMeasure", objectSchemaInfo);
            this.salesunitOfMeasureIndex = addColumnDetails("salesunitOfMeasure", "salesunitOfMeasure", objectSchemaInfo);
            this.objBaseUnitOfMeasureIndex = addColumnDetails("objBaseUnitOfMeasure", "objBaseUnitOfMeasure", objectSchemaInfo);
            this.objSalesunitOfMeasureIndex = addColumnDetails("objSalesunitOfMeasure", "objSalesunitOfMeasure", objectSchemaInfo);
            this.vatPercentageIndex = addColumnDetails("vatPercentage", "vatPercentage", objectSchemaInfo);
            this.inventoryQuantityIndex = addColumnDetails("inventoryQuantity", "inventoryQuantity", objectSchemaInfo);
            this.visibilityGroupIndex = addColumnDetails("visibilityGroup", "visibilityGroup", objectSchemaInfo);
            this.inventoryStatusIndex = addColumnDetails("inventoryStatus", "inventoryStatus", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.isCampaignIndex = addColumnDetails("isCampaign", "isCampaign", objectSchemaInfo);
            this.isNewIndex = addColumnDetails("isNew", "isNew", objectSchemaInfo);
            this.subCategoryIdIndex = addColumnDetails("subCategoryId", "subCategoryId", objectSchemaInfo);
            this.categoryIdIndex = addColumnDetails("categoryId", "categoryId", objectSchemaInfo);
            this.isDeletedIndex = addColumnDetails("isDeleted", "isDeleted", objectSchemaInfo);
            this.hasDepositIndex = addColumnDetails("hasDeposit", "hasDeposit", objectSchemaInfo);
            this.qtyInKgFrom128EanIndex = addColumnDetails("qtpMgEhOhqh189Fxg", "qtpMgEhOhqh189Fxg", objectSchemaInfo);
            this.isDepositIndex = addColumnDetails("isDeposit", "isDeposit", objectSchemaInfo);
            this.costIndex = addColumnDetails("cost", "cost", objectSchemaInfo);
            this.itemVisualsIndex = addColumnDetails("itemVisuals", "itemVisuals", objectSchemaInfo);
            this.itemUnitOfMeasuresIndex = addColumnDetails("itemUnitOfMeasures", "itemUnitOfMeasures", objectSchemaInfo);
            this.searchIndex = addColumnDetails("search", "search", objectSchemaInfo);
            this.searchDescriptionIndex = addColumnDetails("searchDescription", "searchDescription", objectSchemaInfo);
            this.searchDescriptionDiacriticIndex = addColumnDetails("searchDescriptionDiacritic", "searchDescriptionDiacritic", objectSchemaInfo);
            this.isLikedIndex = addColumnDetails("isLiked", "isLiked", objectSchemaInfo);
            this.soldToCustomerIndex = addColumnDetails("soldToCustomer", "soldToCustomer", objectSchemaInfo);
            this.sortOrderIndex = addColumnDetails("sortOrder", "sortOrder", objectSchemaInfo);
            this.isHiddenIndex = addColumnDetails("isHidden", "isHidden", objectSchemaInfo);
            this.brandIndex = addColumnDetails("brand", "brand", objectSchemaInfo);
            this.recommendedPriceIndex = addColumnDetails("recommendedPrice", "recommendedPrice", objectSchemaInfo);
            this.shipsFromIndex = addColumnDetails("shipsFrom", "shipsFrom", objectSchemaInfo);
            this.productListLayoutTypeIndex = addColumnDetails("productListLayoutType", "productListLayoutType", objectSchemaInfo);
            this.isPriceAdjustableIndex = addColumnDetails("isPriceAdjustable", "isPriceAdjustable", objectSchemaInfo);
            this.minSalesPriceIndex = addColumnDetails("minSalesPrice", "minSalesPrice", objectSchemaInfo);
            this.sortOrderForNewItemsIndex = addColumnDetails("sortOrderForNewItems", "sortOrderForNewItems", objectSchemaInfo);
            this.nextAvailableDateIndex = addColumnDetails("nextAvailableDate", "nextAvailableDate", objectSchemaInfo);
            this.visibilityGroupsIndex = addColumnDetails("visibilityGroups", "visibilityGroups", objectSchemaInfo);
            this.attributesIndex = addColumnDetails("attributes", "attributes", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is a ColumnInfo for another
            // model.
            final ItemColumnInfo srcInfo = (ItemColumnInfo) src;
            final ItemColumnInfo dstInfo = (ItemColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.baseUnitOfMeasureIndex = srcInfo.baseUnitOfMeasureIndex;
            dstInfo.salesunitOfMeasureIndex = srcInfo.salesunitOfMeasureIndex;
            dstInfo.objBaseUnitOfMeasureIndex = srcInfo.objBaseUnitOfMeasureIndex;
            dstInfo.objSalesunitOfMeasureIndex = srcInfo.objSalesunitOfMeasureIndex;
            dstInfo.vatPercentageIndex = srcInfo.vatPercentageIndex;
            dstInfo.inventoryQuantityIndex = srcInfo.inventoryQuantityIndex;
            dstInfo.visibilityGroupIndex = srcInfo.visibilityGroupIndex;
            dstInfo.inventoryStatusIndex = srcInfo.inventoryStatusIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.isCampaignIndex = srcInfo.isCampaignIndex;
            dstInfo.isNewIndex = srcInfo.isNewIndex;
            dstInfo.subCategoryIdIndex = srcInfo.subCategoryIdIndex;
            dstInfo.categoryIdIndex = srcInfo.categoryIdIndex;
            dstInfo.isDeletedIndex = srcInfo.isDeletedIndex;
            dstInfo.hasDepositIndex = srcInfo.hasDepositIndex;
            dstInfo.qtyInKgFrom128EanIndex = srcInfo.qtyInKgFrom128EanIndex;
            dstInfo.isDepositIndex = srcInfo.isDepositIndex;
            dstInfo.costIndex = srcInfo.costIndex;
            dstInfo.itemVisualsIndex = srcInfo.itemVisualsIndex;
            dstInfo.itemUnitOfMeasuresIndex = srcInfo.itemUnitOfMeasuresIndex;
            dstInfo.searchIndex = srcInfo.searchIndex;
            dstInfo.searchDescriptionIndex = srcInfo.searchDescriptionIndex;
            dstInfo.searchDescriptionDiacriticIndex = srcInfo.searchDescriptionDiacriticIndex;
            dstInfo.isLikedIndex = srcInfo.isLikedIndex;
            dstInfo.soldToCustomerIndex = srcInfo.soldToCustomerIndex;
            dstInfo.sortOrderIndex = srcInfo.sortOrderIndex;
            dstInfo.isHiddenIndex = srcInfo.isHiddenIndex;
            dstInfo.brandIndex = srcInfo.brandIndex;
            dstInfo.recommendedPriceIndex = srcInfo.recommendedPriceIndex;
            dstInfo.shipsFromIndex = srcInfo.shipsFromIndex;
            dstInfo.productListLayoutTypeIndex = srcInfo.productListLayoutTypeIndex;
            dstInfo.isPriceAdjustableIndex = srcInfo.isPriceAdjustableIndex;
            dstInfo.minSalesPriceIndex = srcInfo.minSalesPriceIndex;
            dstInfo.sortOrderForNewItemsIndex = srcInfo.sortOrderForNewItemsIndex;
            dstInfo.nextAvailableDateIndex = srcInfo.nextAvailableDateIndex;
            dstInfo.visibilityGroupsIndex = srcInfo.visibilityGroupsIndex;
            dstInfo.attributesIndex = srcInfo.attributesIndex;
        }
    }

    /**
     * Built once when the class is loaded and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys of the realm this proxy belongs to, taken from the object context. Every
     * accessor indexes the row through it, so it must match the schema of that realm.
     */
    private ItemColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It bundles the realm, the bound row, the
     * default-value flag and the excluded field names that each accessor consults.
     */
    private ProxyState proxyState;
    /**
     * Cache for realmGet$itemVisuals: built on the first call over the row's link list, then
     * returned by every later call on this proxy.
     */
    private RealmList itemVisualsList;
    /**
     * Same lazy cache, for the itemUnitOfMeasures list.
     */
    private RealmList itemUnitOfMeasuresList;
    /**
     * Same lazy cache, for the visibilityGroups list.
     */
    private RealmList visibilityGroupsList;
    /**
     * Same lazy cache, for the attributes list.
     */
    private RealmList attributesList;

    /**
     * proxyState must already be set when this body runs, so a proxy can only be built while the
     * thread's object context is filled, as newProxyInstance, copyOrUpdate and
     * createOrUpdateUsingJsonObject arrange. Marking construction finished switches every setter
     * from its construction branch to its normal branch, so writes made after this point go
     * through the row with a validity check.
     */
    ItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded field names out of the
     * thread-local object context into a new ProxyState. Because of the early return, only the
     * first call binds the proxy; a later call can't rebind it to another row or realm.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, and the factory constructing this proxy set it, so it must be
        // filled on the same thread that runs the constructor, and it holds only what that factory
        // put there.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (ItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row on each call. Nothing is kept in a Java field,
     * so the value is always the stored one. May be null, since the id column is nullable.
     */
    @Override
    public String realmGet$id() {
        // The realm is checked before the row is touched, so a realm that can no longer be used is
        // reported before any column is read. Every accessor in this class starts with this check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key can't change once the row exists. During construction the call is ignored
     * without error, because the key was already set when the row was created. After construction
     * every call throws RealmException, even one that passes the current id.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // The realm check comes before the exception, so an unusable realm is reported in
        // preference to the key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns null when the name column is null; the string is read from the row on each call.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Two paths. While the proxy is under construction, the value is written through the table by
     * the row's object key, or dropped when the context refuses default values. After construction
     * the realm is checked and the value goes through the row. In both paths a null value clears
     * the column rather than storing an empty string.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // Dropping the write keeps the stored value. Every lookup in this class builds its
            // proxy with default values refused, so no construction-time call can overwrite the
            // row being bound.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction branch goes through the row's table with the row's object key; the
            // Row object is only used to reach those two.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            }
        } else {
            // After construction, the realm is validated first, as every other accessor does.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Returns the base unit of measure string as stored, or null. It is not read from the
     * objBaseUnitOfMeasure link.
     */
    @Override
    public String realmGet$baseUnitOfMeasure() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.baseUnitOfMeasureIndex);
    }

    /**
     * Same two-path write as realmSet$name, with null clearing the column.
     */
    @Override
    public void realmSet$baseUnitOfMeasure(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.baseUnitOfMeasureIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.baseUnitOfMeasureIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.baseUnitOfMeasureIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.baseUnitOfMeasureIndex, value);
            }
        }
    }

    /**
     * Returns the sales unit string, or null; it is independent of the objSalesunitOfMeasure link.
     */
    @Override
    public String realmGet$salesunitOfMeasure() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.salesunitOfMeasureIndex);
    }

    /**
     * Same two-path write as realmSet$name, for the sales unit string.
     */
    @Override
    public void realmSet$salesunitOfMeasure(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.salesunitOfMeasureIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.salesunitOfMeasureIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.salesunitOfMeasureIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.salesunitOfMeasureIndex, value);
            }
        }
    }

    /**
     * An empty link returns null. Otherwise the realm is asked for a UnitOfMeasure bound to the
     * linked row's key, with no excluded fields. There is no Java-side cache for single links,
     * unlike the list getters, so every call goes back to the realm.
     */
    @Override
    public UnitOfMeasure realmGet$objBaseUnitOfMeasure() {
        proxyState.getRealm$realm().checkIfValid();
        // The null-link check comes first so a missing link comes back as null, not as an object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.objBaseUnitOfMeasureIndex)) {
            return null;
        }
        return (UnitOfMeasure) proxyState.getRealm$realm().get(UnitOfMeasure.class, proxyState.getRow$realm().getLink(columnInfo.objBaseUnitOfMeasureIndex), false, Collections.<String>emptyList());
    }

    /**
     * While under construction the write honours both the default-value flag and the exclude list,
     * and an unmanaged value is first copied into the realm. After construction, null clears the
     * link and any other value is cast to RealmObjectProxy to read its row key, so it has to be a
     * managed object already; nothing is copied on that path.
     */
    @Override
    public void realmSet$objBaseUnitOfMeasure(UnitOfMeasure value) {
        // Fetched before branching, because the construction path needs it for
        // copyToRealmOrUpdate.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named here is left for the caller to set. createOrUpdateUsingJsonObject puts
            // every link and list key present in its JSON into that list before it creates the
            // row.
            if (proxyState.getExcludeFields$realm().contains("objBaseUnitOfMeasure")) {
                return;
            }
            UnitOfMeasure __realmObj = value;
            // An unmanaged default object has no row key to link to, so it is passed through
            // realm.copyToRealmOrUpdate. The result is cast to RealmObjectProxy below to read its row key, so it
            // must come back as a proxy.
            if (value != null && !RealmObject.isManaged(value)) {
                __realmObj = (UnitOfMeasure) realm.copyToRealmOrUpdate(value);
            }

            // From here on the construction path works on the link target found or made above,
            // never on the raw argument.
            Row row = proxyState.getRow$realm();
            if (__realmObj == null) {
                // A null target empties the link column; the UnitOfMeasure row it pointed to is
                // not touched.
                row.nullifyLink(columnInfo.objBaseUnitOfMeasureIndex);
            } else {
                // checkValidObject runs on the target before its key is read, in both paths.
                proxyState.checkValidObject(__realmObj);
                row.getTable().setLink(columnInfo.objBaseUnitOfMeasureIndex, row.getObjectKey(),
                        ((RealmObjectProxy) __realmObj).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // Clearing only removes the reference; the target row stays in its own table.
                proxyState.getRow$realm().nullifyLink(columnInfo.objBaseUnitOfMeasureIndex);
                return;
            }
            // The managed value is validated, then linked by its object key; the UnitOfMeasure
            // itself is not changed.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.objBaseUnitOfMeasureIndex,
                        ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same lookup as realmGet$objBaseUnitOfMeasure, on the sales unit link column.
     */
    @Override
    public UnitOfMeasure realmGet$objSalesunitOfMeasure() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.objSalesunitOfMeasureIndex)) {
            return null;
        }
        return (UnitOfMeasure) proxyState.getRealm$realm().get(UnitOfMeasure.class, proxyState.getRow$realm().getLink(columnInfo.objSalesunitOfMeasureIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirror of realmSet$objBaseUnitOfMeasure for the sales unit link; the exclude list is checked
     * under the name objSalesunitOfMeasure.
     */
    @Override
    public void realmSet$objSalesunitOfMeasure(UnitOfMeasure value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("objSalesunitOfMeasure")) {
                return;
            }
            UnitOfMeasure __realmObj = value;
            // Unmanaged objects are passed through realm.copyToRealmOrUpdate before linking, as for
            // objBaseUnitOfMeasure.
            if (value != null && !RealmObject.isManaged(value)) {
                __realmObj = (UnitOfMeasure) realm.copyToRealmOrUpdate(value);
            }

            Row row = proxyState.getRow$realm();
            if (__realmObj == null) {
                row.nullifyLink(columnInfo.objSalesunitOfMeasureIndex);
            } else {
                // Both unit links may point at the same UnitOfMeasure row; nothing here prevents
                // or requires that.
                proxyState.checkValidObject(__realmObj);
                row.getTable().setLink(columnInfo.objSalesunitOfMeasureIndex, row.getObjectKey(),
                        ((RealmObjectProxy) __realmObj).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.objSalesunitOfMeasureIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.objSalesunitOfMeasureIndex,
                        ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * The VAT column is required, so a double always comes back and there is no null branch.
     */
    @Override
    public double realmGet$vatPercentage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.vatPercentageIndex);
    }

    /**
     * Primitive setter: the same construction gate as the string setters, with no null branch
     * since a double can't be null.
     */
    @Override
    public void realmSet$vatPercentage(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.vatPercentageIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.vatPercentageIndex, value);
        }
    }

    /**
     * The column stores a 64-bit integer and the cast keeps the low 32 bits, so a stored
     * 4294967297 (2^32 + 1) would read back as 1. Values written through the int setter always fit
     * and read back unchanged.
     */
    @Override
    public int realmGet$inventoryQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.inventoryQuantityIndex);
    }

    /**
     * An int widens to long without loss on the way in.
     */
    @Override
    public void realmSet$inventoryQuantity(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inventoryQuantityIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.inventoryQuantityIndex, value);
        }
    }

    /**
     * Read the same way as inventoryQuantity: a 64-bit column narrowed to int.
     */
    @Override
    public int realmGet$visibilityGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.visibilityGroupIndex);
    }

    /**
     * Same primitive write as realmSet$inventoryQuantity, on the visibilityGroup column, which is
     * a plain integer separate from the visibilityGroups list.
     */
    @Override
    public void realmSet$visibilityGroup(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.visibilityGroupIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.visibilityGroupIndex, value);
        }
    }

    /**
     * An integer column narrowed to int on read, like inventoryQuantity.
     */
    @Override
    public int realmGet$inventoryStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.inventoryStatusIndex);
    }

    /**
     * Same primitive write path as the other int setters.
     */
    @Override
    public void realmSet$inventoryStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inventoryStatusIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.inventoryStatusIndex, value);
        }
    }

    /**
     * Nullable string; null is returned when the column was cleared.
     */
    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same two-path write as realmSet$name, for the description.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
            }
        }
    }

    /**
     * Required boolean: always true or false, never null.
     */
    @Override
    public boolean realmGet$isCampaign() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isCampaignIndex);
    }

    /**
     * Primitive boolean write with the usual construction gate.
     */
    @Override
    public void realmSet$isCampaign(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCampaignIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isCampaignIndex, value);
        }
    }

    /**
     * Nullable Boolean. The isNull check comes first because getBoolean has only true or false, so
     * a cleared column reads as null rather than as false.
     */
    @Override
    public Boolean realmGet$isNew() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isNewIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isNewIndex);
    }

    /**
     * A null value clears the column; otherwise the Boolean is unboxed into the boolean write. The
     * construction gate is the same as for the string setters.
     */
    @Override
    public void realmSet$isNew(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isNewIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isNewIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.isNewIndex);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.isNewIndex, value);
            }
        }
    }

    /**
     * Nullable string holding the sub-category id as given; it is stored as text, and no category
     * row is looked up or checked.
     */
    @Override
    public String realmGet$subCategoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subCategoryIdIndex);
    }

    /**
     * Same two-path write as realmSet$name.
     */
    @Override
    public void realmSet$subCategoryId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subCategoryIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subCategoryIdIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subCategoryIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subCategoryIdIndex, value);
            }
        }
    }

    /**
     * Nullable string; like subCategoryId it is plain text, not a link.
     */
    @Override
    public String realmGet$categoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoryIdIndex);
    }

    /**
     * Same two-path write as realmSet$name.
     */
    @Override
    public void realmSet$categoryId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.categoryIdIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.categoryIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.categoryIdIndex, value);
            }
        }
    }

    /**
     * Nullable Boolean read: null when the column is cleared, else the stored boolean.
     */
    @Override
    public Boolean realmGet$isDeleted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isDeletedIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isDeletedIndex);
    }

    /**
     * Same three-state write as realmSet$isNew: true, false, or null.
     */
    @Override
    public void realmSet$isDeleted(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isDeletedIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isDeletedIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.isDeletedIndex);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.isDeletedIndex, value);
            }
        }
    }

    /**
     * Nullable Boolean read, same shape as realmGet$isNew.
     */
    @Override
    public Boolean realmGet$hasDeposit() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hasDepositIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.hasDepositIndex);
    }

    /**
     * Three-state write like realmSet$isNew.
     */
    @Override
    public void realmSet$hasDeposit(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasDepositIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasDepositIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.hasDepositIndex);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.hasDepositIndex, value);
            }
        }
    }

    /**
     * Nullable Boolean read from the column whose name differs from this field's name.
     */
    @Override
    public Boolean realmGet$qtyInKgFrom128Ean() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.qtyInKgFrom128EanIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.qtyInKgFrom128EanIndex);
    }

    /**
     * Three-state write like realmSet$isNew, on that same column.
     */
    @Override
    public void realmSet$qtyInKgFrom128Ean(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.qtyInKgFrom128EanIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.qtyInKgFrom128EanIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.qtyInKgFrom128EanIndex);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.qtyInKgFrom128EanIndex, value);
            }
        }
    }

    /**
     * Nullable Boolean read like realmGet$isNew; it is a separate column from hasDeposit.
     */
    @Override
    public Boolean realmGet$isDeposit() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isDepositIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isDepositIndex);
    }

    /**
     * Three-state write like realmSet$isNew.
     */
    @Override
    public void realmSet$isDeposit(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isDepositIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isDepositIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.isDepositIndex);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.isDepositIndex, value);
            }
        }
    }

    /**
     * Required double, read without a null check.
     */
    @Override
    public double realmGet$cost() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.costIndex);
    }

    /**
     * Primitive double write with the usual construction gate.
     */
    @Override
    public void realmSet$cost(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.costIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.costIndex, value);
        }
    }

    /**
     * On the first call, builds a RealmList over the row's link list and keeps it in
     * itemVisualsList, so later calls return that same object. The list is backed by the stored
     * links rather than copied from them.
     */
    @Override
    public RealmList realmGet$itemVisuals() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (itemVisualsList != null) {
            return itemVisualsList;
        } else {
            // getModelList gives the native link list for this row and column; the RealmList wraps
            // it together with the Visual class and the realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.itemVisualsIndex);
            itemVisualsList = new RealmList<Visual>(Visual.class, osList, proxyState.getRealm$realm());
            return itemVisualsList;
        }
    }

    /**
     * Replaces the stored Visual links with the given list. Under construction, an unmanaged list
     * first has its unmanaged elements copied into the realm; outside construction the list is
     * used as given. The stored list is then overwritten in place when both sizes match, or
     * cleared and rebuilt when they differ; null leaves it empty.
     */
    @Override
    public void realmSet$itemVisuals(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("itemVisuals")) {
                return;
            }
            // An unmanaged list is rebuilt element by element. Null elements and elements already
            // managed are kept as they are; any other element is passed through realm.copyToRealmOrUpdate. A managed
            // list is used as given.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                // A new list is built rather than changing the caller's list, so the argument
                // keeps its original unmanaged elements.
                RealmList<Visual> unmanagedList = new RealmList<Visual>();
                for (Visual item : (RealmList<Visual>) value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        unmanagedList.add(item);
                    } else {
                        // The managed copy takes the unmanaged element's place at the same index,
                        // so order is kept.
                        unmanagedList.add((Visual) realm.copyToRealmOrUpdate(item));
                    }
                }
                value = unmanagedList;
            }
        }

        // Both paths arrive here: value is now either the rebuilt list, a managed list, or null.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.itemVisualsIndex);
        // Example: stored [A, B, C] and new [D, B, E] gives setRow at positions 0, 1 and 2 with
        // the keys of D, B and E. A new list [D] instead clears all three links and adds D alone.
        if (value != null && value.size() == links.size()) {
            // Lists of equal size are overwritten element by element
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                Visual linkedObject = (Visual) value.get(i);
                // Each element passes checkValidObject and is cast to RealmObjectProxy before its
                // key is read, so at this point it has to be a managed object.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Null and unequal sizes both clear the stored list first; only a non-null list is
            // then refilled.
            links.removeAll();
            if (value == null) {
                return;
            }
            // Otherwise the list is rebuilt element by element
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                Visual linkedObject = (Visual) value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addRow appends, so the rebuilt list keeps the order of value.
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the itemUnitOfMeasures link list and caches the wrapper, as
     * realmGet$itemVisuals does.
     */
    @Override
    public RealmList realmGet$itemUnitOfMeasures() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (itemUnitOfMeasuresList != null) {
            return itemUnitOfMeasuresList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.itemUnitOfMeasuresIndex);
            itemUnitOfMeasuresList = new RealmList<UnitOfMeasure>(UnitOfMeasure.class, osList, proxyState.getRealm$realm());
            return itemUnitOfMeasuresList;
        }
    }

    /**
     * Same conversion and overwrite rules as realmSet$itemVisuals, for UnitOfMeasure links; the
     * exclude list is checked under the name itemUnitOfMeasures.
     */
    @Override
    public void realmSet$itemUnitOfMeasures(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("itemUnitOfMeasures")) {
                return;
            }
            // An unmanaged input list is rebuilt so that only its unmanaged elements are copied
            // into the realm; null and managed elements keep their place.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<UnitOfMeasure> unmanagedList = new RealmList<UnitOfMeasure>();
                for (UnitOfMeasure item : (RealmList<UnitOfMeasure>) value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        unmanagedList.add(item);
                    } else {
                        unmanagedList.add((UnitOfMeasure) realm.copyToRealmOrUpdate(item));
                    }
                }
                value = unmanagedList;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.itemUnitOfMeasuresIndex);
        // Example: with two stored links and a new list of two, both positions are overwritten; a
        // new list of three clears both and appends three.
        if (value != null && value.size() == links.size()) {
            // Lists of equal size are overwritten element by element
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                UnitOfMeasure linkedObject = (UnitOfMeasure) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            // Otherwise the list is rebuilt element by element
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                UnitOfMeasure linkedObject = (UnitOfMeasure) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Nullable string read.
     */
    @Override
    public String realmGet$search() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.searchIndex);
    }

    /**
     * Same two-path write as realmSet$name, for search.
     */
    @Override
    public void realmSet$search(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.searchIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.searchIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.searchIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.searchIndex, value);
            }
        }
    }

    /**
     * Nullable string read.
     */
    @Override
    public String realmGet$searchDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.searchDescriptionIndex);
    }

    /**
     * Same two-path write as realmSet$name.
     */
    @Override
    public void realmSet$searchDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.searchDescriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.searchDescriptionIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.searchDescriptionIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.searchDescriptionIndex, value);
            }
        }
    }

    /**
     * Nullable string read, independent of searchDescription.
     */
    @Override
    public String realmGet$searchDescriptionDiacritic() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.searchDescriptionDiacriticIndex);
    }

    /**
     * Same two-path write as realmSet$name.
     */
    @Override
    public void realmSet$searchDescriptionDiacritic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.searchDescriptionDiacriticIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.searchDescriptionDiacriticIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.searchDescriptionDiacriticIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.searchDescriptionDiacriticIndex, value);
            }
        }
    }

    /**
     * Required boolean read.
     */
    @Override
    public boolean realmGet$isLiked() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isLikedIndex);
    }

    /**
     * Primitive boolean write with the construction gate.
     */
    @Override
    public void realmSet$isLiked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isLikedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isLikedIndex, value);
        }
    }

    /**
     * Nullable Boolean read like realmGet$isNew.
     */
    @Override
    public Boolean realmGet$soldToCustomer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.soldToCustomerIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.soldToCustomerIndex);
    }

    /**
     * Three-state write like realmSet$isNew.
     */
    @Override
    public void realmSet$soldToCustomer(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.soldToCustomerIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.soldToCustomerIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.soldToCustomerIndex);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.soldToCustomerIndex, value);
            }
        }
    }

    /**
     * Integer column narrowed to int, like inventoryQuantity.
     */
    @Override
    public int realmGet$sortOrder() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortOrderIndex);
    }

    /**
     * Primitive int write with the construction gate.
     */
    @Override
    public void realmSet$sortOrder(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortOrderIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sortOrderIndex, value);
        }
    }

    /**
     * Required boolean read.
     */
    @Override
    public boolean realmGet$isHidden() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isHiddenIndex);
    }

    /**
     * Primitive boolean write.
     */
    @Override
    public void realmSet$isHidden(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isHiddenIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isHiddenIndex, value);
        }
    }

    /**
     * Same single-link lookup as realmGet$objBaseUnitOfMeasure, returning a Brand or null.
     */
    @Override
    public Brand realmGet$brand() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.brandIndex)) {
            return null;
        }
        return (Brand) proxyState.getRealm$realm().get(Brand.class, proxyState.getRow$realm().getLink(columnInfo.brandIndex), false, Collections.<String>emptyList());
    }

    /**
     * Single-link setter for brand, following realmSet$objBaseUnitOfMeasure: under construction an
     * unmanaged Brand is copied into the realm unless "brand" is excluded, and after construction
     * only managed values are linked.
     */
    @Override
    public void realmSet$brand(Brand value) {
        // Fetched before branching because only the construction path uses it.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("brand")) {
                return;
            }
            Brand __realmObj = value;
            // An unmanaged Brand is passed through realm.copyToRealmOrUpdate before its key is read.
            if (value != null && !RealmObject.isManaged(value)) {
                __realmObj = (Brand) realm.copyToRealmOrUpdate(value);
            }

            Row row = proxyState.getRow$realm();
            if (__realmObj == null) {
                row.nullifyLink(columnInfo.brandIndex);
            } else {
                proxyState.checkValidObject(__realmObj);
                row.getTable().setLink(columnInfo.brandIndex, row.getObjectKey(),
                        ((RealmObjectProxy) __realmObj).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.brandIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.brandIndex,
                        ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Required double read.
     */
    @Override
    public double realmGet$recommendedPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.recommendedPriceIndex);
    }

    /**
     * Primitive double write.
     */
    @Override
    public void realmSet$recommendedPrice(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.recommendedPriceIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.recommendedPriceIndex, value);
        }
    }

    /**
     * Nullable string read.
     */
    @Override
    public String realmGet$shipsFrom() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.shipsFromIndex);
    }

    /**
     * Same two-path write as realmSet$name.
     */
    @Override
    public void realmSet$shipsFrom(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shipsFromIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.shipsFromIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.shipsFromIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.shipsFromIndex, value);
            }
        }
    }

    /**
     * Integer column narrowed to int.
     */
    @Override
    public int realmGet$productListLayoutType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.productListLayoutTypeIndex);
    }

    /**
     * Primitive int write.
     */
    @Override
    public void realmSet$productListLayoutType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.productListLayoutTypeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.productListLayoutTypeIndex, value);
        }
    }

    /**
     * Required boolean read.
     */
    @Override
    public boolean realmGet$isPriceAdjustable() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isPriceAdjustableIndex);
    }

    /**
     * Primitive boolean write.
     */
    @Override
    public void realmSet$isPriceAdjustable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPriceAdjustableIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isPriceAdjustableIndex, value);
        }
    }

    /**
     * Required double read; nothing here compares it with recommendedPrice or cost.
     */
    @Override
    public double realmGet$minSalesPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.minSalesPriceIndex);
    }

    /**
     * Primitive double write.
     */
    @Override
    public void realmSet$minSalesPrice(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.minSalesPriceIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.minSalesPriceIndex, value);
        }
    }

    /**
     * Integer column narrowed to int; separate from sortOrder.
     */
    @Override
    public int realmGet$sortOrderForNewItems() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortOrderForNewItemsIndex);
    }

    /**
     * Primitive int write.
     */
    @Override
    public void realmSet$sortOrderForNewItems(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortOrderForNewItemsIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sortOrderForNewItemsIndex, value);
        }
    }

    /**
     * The date is kept as a string; no parsing or format check happens on read.
     */
    @Override
    public String realmGet$nextAvailableDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nextAvailableDateIndex);
    }

    /**
     * Same two-path write as realmSet$name; any string is accepted, including one that is not a
     * date.
     */
    @Override
    public void realmSet$nextAvailableDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nextAvailableDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nextAvailableDateIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nextAvailableDateIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nextAvailableDateIndex, value);
            }
        }
    }

    /**
     * Lazily wraps and caches the visibilityGroups link list, as realmGet$itemVisuals does.
     */
    @Override
    public RealmList realmGet$visibilityGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (visibilityGroupsList != null) {
            return visibilityGroupsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.visibilityGroupsIndex);
            visibilityGroupsList = new RealmList<VisibilityGroup>(VisibilityGroup.class, osList, proxyState.getRealm$realm());
            return visibilityGroupsList;
        }
    }

    /**
     * Same conversion and overwrite rules as realmSet$itemVisuals, for VisibilityGroup links,
     * under the exclude name visibilityGroups.
     */
    @Override
    public void realmSet$visibilityGroups(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("visibilityGroups")) {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list skips straight to the overwrite
            // below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<VisibilityGroup> unmanagedList = new RealmList<VisibilityGroup>();
                for (VisibilityGroup item : (RealmList<VisibilityGroup>) value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        unmanagedList.add(item);
                    } else {
                        unmanagedList.add((VisibilityGroup) realm.copyToRealmOrUpdate(item));
                    }
                }
                value = unmanagedList;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.visibilityGroupsIndex);
        // Equal sizes overwrite keys in place; a size mismatch or null clears the stored list
        // first.
        if (value != null && value.size() == links.size()) {
            // Lists of equal size are overwritten element by element
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                VisibilityGroup linkedObject = (VisibilityGroup) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            // Otherwise the list is rebuilt element by element
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                VisibilityGroup linkedObject = (VisibilityGroup) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps and caches the attributes link list.
     */
    @Override
    public RealmList realmGet$attributes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (attributesList != null) {
            return attributesList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attributesIndex);
            attributesList = new RealmList<ItemAttribute>(ItemAttribute.class, osList, proxyState.getRealm$realm());
            return attributesList;
        }
    }

    /**
     * Same conversion and overwrite rules as realmSet$itemVisuals, for ItemAttribute links.
     */
    @Override
    public void realmSet$attributes(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("attributes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<ItemAttribute> unmanagedList = new RealmList<ItemAttribute>();
                for (ItemAttribute item : (RealmList<ItemAttribute>) value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        unmanagedList.add(item);
                    } else {
                        unmanagedList.add((ItemAttribute) realm.copyToRealmOrUpdate(item));
                    }
                }
                value = unmanagedList;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.attributesIndex);
        // In-place overwrite only when the sizes match; otherwise the list is cleared and
        // re-added.
        if (value != null && value.size() == links.size()) {
            // Lists of equal size are overwritten element by element
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ItemAttribute linkedObject = (ItemAttribute) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            // Otherwise the list is rebuilt element by element
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ItemAttribute linkedObject = (ItemAttribute) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the schema built at class load; every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new ItemColumnInfo against the given schema on each call; the schema must contain
     * an "Item" object schema to look up.
     */
    public static ItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ItemColumnInfo(schemaInfo);
    }

    /**
     * Declares the 39 persisted properties in the same order that ItemColumnInfo resolves them.
     * The 39 passed to the builder matches the number of add calls below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Item", false, 39, 0);
        RealmFieldType stringType = RealmFieldType.STRING;
        // id is the only property whose fourth argument is true, marking it as the primary key.
        // Its last argument is false, so the key may be null, which the lookups handle with
        // findFirstNull.
        builder.addPersistedProperty("", "id", stringType, true, false, false);
        builder.addPersistedProperty("", "name", stringType, false, false, false);
        builder.addPersistedProperty("", "baseUnitOfMeasure", stringType, false, false, false);
        builder.addPersistedProperty("", "salesunitOfMeasure", stringType, false, false, false);
        RealmFieldType objectType = RealmFieldType.OBJECT;
        // A link property names its target class; both unit links target UnitOfMeasure.
        builder.addPersistedLinkProperty("", "objBaseUnitOfMeasure", objectType, "UnitOfMeasure");
        builder.addPersistedLinkProperty("", "objSalesunitOfMeasure", objectType, "UnitOfMeasure");
        RealmFieldType doubleType = RealmFieldType.DOUBLE;
        // The last argument is true for the 14 primitive double, int and boolean properties and
        // false for the strings and Boolean objects; those 14 are exactly the fields that both
        // JSON readers reject null for.
        builder.addPersistedProperty("", "vatPercentage", doubleType, false, false, true);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "inventoryQuantity", integerType, false, false, true);
        builder.addPersistedProperty("", "visibilityGroup", integerType, false, false, true);
        builder.addPersistedProperty("", "inventoryStatus", integerType, false, false, true);
        builder.addPersistedProperty("", "description", stringType, false, false, false);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        builder.addPersistedProperty("", "isCampaign", booleanType, false, false, true);
        builder.addPersistedProperty("", "isNew", booleanType, false, false, false);
        builder.addPersistedProperty("", "subCategoryId", stringType, false, false, false);
        builder.addPersistedProperty("", "categoryId", stringType, false, false, false);
        builder.addPersistedProperty("", "isDeleted", booleanType, false, false, false);
        builder.addPersistedProperty("", "hasDeposit", booleanType, false, false, false);
        // Registered under the same name string that ItemColumnInfo and the JSON readers use for
        // qtyInKgFrom128Ean.
        builder.addPersistedProperty("", "qtpMgEhOhqh189Fxg", booleanType, false, false, false);
        builder.addPersistedProperty("", "isDeposit", booleanType, false, false, false);
        builder.addPersistedProperty("", "cost", doubleType, false, false, true);
        RealmFieldType listType = RealmFieldType.LIST;
        // List properties hold ordered links to rows of the named class.
        builder.addPersistedLinkProperty("", "itemVisuals", listType, "Visual");
        builder.addPersistedLinkProperty("", "itemUnitOfMeasures", listType, "UnitOfMeasure");
        builder.addPersistedProperty("", "search", stringType, false, false, false);
        builder.addPersistedProperty("", "searchDescription", stringType, false, false, false);
        builder.addPersistedProperty("", "searchDescriptionDiacritic", stringType, false, false, false);
        builder.addPersistedProperty("", "isLiked", booleanType, false, false, true);
        builder.addPersistedProperty("", "soldToCustomer", booleanType, false, false, false);
        builder.addPersistedProperty("", "sortOrder", integerType, false, false, true);
        builder.addPersistedProperty("", "isHidden", booleanType, false, false, true);
        builder.addPersistedLinkProperty("", "brand", objectType, "Brand");
        builder.addPersistedProperty("", "recommendedPrice", doubleType, false, false, true);
        builder.addPersistedProperty("", "shipsFrom", stringType, false, false, false);
        builder.addPersistedProperty("", "productListLayoutType", integerType, false, false, true);
        builder.addPersistedProperty("", "isPriceAdjustable", booleanType, false, false, true);
        builder.addPersistedProperty("", "minSalesPrice", doubleType, false, false, true);
        builder.addPersistedProperty("", "sortOrderForNewItems", integerType, false, false, true);
        builder.addPersistedProperty("", "nextAvailableDate", stringType, false, false, false);
        builder.addPersistedLinkProperty("", "visibilityGroups", listType, "VisibilityGroup");
        builder.addPersistedLinkProperty("", "attributes", listType, "ItemAttribute");
        // The result is what getExpectedObjectSchemaInfo hands out.
        return builder.build();
    }

    /**
     * Applies one JSON object to an Item row. With update set, the id selects an existing row and
     * a proxy is bound to it; when update is off or no row has that id, a new row is created with
     * that id. Each key present is then written through the normal setters, absent keys leave
     * columns untouched, and nested objects and arrays go to the linked types' own JSON methods
     * with the same update flag.
     */
    public static Item createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Collects the link and list keys present in the JSON, so row creation leaves those fields
        // for the setters below; 7 is the number of such fields.
        final List<String> excludeFields = new ArrayList<String>(7);
        ItemRealmProxy obj;
        if (update) {
            Table table = realm.getTable(Item.class);
            // The column key comes from the realm's own schema, not from a cached ItemColumnInfo.
            long pkColumnIndex = ((ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class)).idIndex;
            long rowIndex;
            // A JSON null id searches for the row whose key is null, since the column is nullable.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // NO_MATCH means no row has this id; obj stays null and the create branch below runs.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    // Default values are refused so constructing the proxy over an existing row
                    // can't change its stored fields. Clearing in finally stops a failed
                    // construction from leaving the context filled for the next construction on
                    // this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Item.class), false, Collections.<String>emptyList());
                    obj = new ItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        // Reached for a plain create, or for an update whose id matched no row; in the update case
        // the excluded fields are still collected.
        if (obj == null) {
            if (json.has("objBaseUnitOfMeasure")) {
                excludeFields.add("objBaseUnitOfMeasure");
            }
            if (json.has("objSalesunitOfMeasure")) {
                excludeFields.add("objSalesunitOfMeasure");
            }
            if (json.has("itemVisuals")) {
                excludeFields.add("itemVisuals");
            }
            if (json.has("itemUnitOfMeasures")) {
                excludeFields.add("itemUnitOfMeasures");
            }
            if (json.has("brand")) {
                excludeFields.add("brand");
            }
            if (json.has("visibilityGroups")) {
                excludeFields.add("visibilityGroups");
            }
            if (json.has("attributes")) {
                excludeFields.add("attributes");
            }
            // Checked before any row is created, so a JSON object without "id" leaves the table
            // untouched. A present but null id is allowed.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // Example: {"id": null, "brand": {…}} creates a row with a null key and "brand" in
                // the exclude list, and the setter below then links the brand.
                obj = (ItemRealmProxy) realm.createObjectInternal(Item.class, null, true, excludeFields);
            } else {
                obj = (ItemRealmProxy) realm.createObjectInternal(Item.class, json.getString("id"), true, excludeFields);
            }
        }
        // Each key is applied only if present, and a JSON null clears a nullable column. Example:
        // {"id": "A", "name": null} with update on an existing row A sets name to null and leaves
        // description and every other column unchanged.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("baseUnitOfMeasure")) {
            if (json.isNull("baseUnitOfMeasure")) {
                obj.realmSet$baseUnitOfMeasure(null);
            } else {
                obj.realmSet$baseUnitOfMeasure(json.getString("baseUnitOfMeasure"));
            }
        }
        if (json.has("salesunitOfMeasure")) {
            if (json.isNull("salesunitOfMeasure")) {
                obj.realmSet$salesunitOfMeasure(null);
            } else {
                obj.realmSet$salesunitOfMeasure(json.getString("salesunitOfMeasure"));
            }
        }
        if (json.has("objBaseUnitOfMeasure")) {
            if (json.isNull("objBaseUnitOfMeasure")) {
                obj.realmSet$objBaseUnitOfMeasure(null);
            } else {
                // The nested object becomes its own row, or updates one, before the link is set to
                // it.
                obj.realmSet$objBaseUnitOfMeasure(UnitOfMeasureRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("objBaseUnitOfMeasure"), update));
            }
        }
        if (json.has("objSalesunitOfMeasure")) {
            if (json.isNull("objSalesunitOfMeasure")) {
                obj.realmSet$objSalesunitOfMeasure(null);
            } else {
                obj.realmSet$objSalesunitOfMeasure(UnitOfMeasureRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("objSalesunitOfMeasure"), update));
            }
        }
        // Required fields reject a JSON null with IllegalArgumentException. Keys are applied in
        // this fixed order, so every field handled above has already been set when it throws.
        if (json.has("vatPercentage")) {
            if (json.isNull("vatPercentage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'vatPercentage' to null.");
            }
            obj.realmSet$vatPercentage(json.getDouble("vatPercentage"));
        }
        if (json.has("inventoryQuantity")) {
            if (json.isNull("inventoryQuantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryQuantity' to null.");
            }
            // JSONObject.getInt truncates a fractional number, so 3.7 is stored as 3.
            obj.realmSet$inventoryQuantity(json.getInt("inventoryQuantity"));
        }
        if (json.has("visibilityGroup")) {
            if (json.isNull("visibilityGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityGroup' to null.");
            }
            obj.realmSet$visibilityGroup(json.getInt("visibilityGroup"));
        }
        if (json.has("inventoryStatus")) {
            if (json.isNull("inventoryStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryStatus' to null.");
            }
            obj.realmSet$inventoryStatus(json.getInt("inventoryStatus"));
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                obj.realmSet$description(json.getString("description"));
            }
        }
        if (json.has("isCampaign")) {
            if (json.isNull("isCampaign")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCampaign' to null.");
            }
            // getBoolean here also reads the strings "true" and "false"; other values throw
            // JSONException.
            obj.realmSet$isCampaign(json.getBoolean("isCampaign"));
        }
        if (json.has("isNew")) {
            if (json.isNull("isNew")) {
                obj.realmSet$isNew(null);
            } else {
                obj.realmSet$isNew(json.getBoolean("isNew"));
            }
        }
        if (json.has("subCategoryId")) {
            if (json.isNull("subCategoryId")) {
                obj.realmSet$subCategoryId(null);
            } else {
                obj.realmSet$subCategoryId(json.getString("subCategoryId"));
            }
        }
        if (json.has("categoryId")) {
            if (json.isNull("categoryId")) {
                obj.realmSet$categoryId(null);
            } else {
                obj.realmSet$categoryId(json.getString("categoryId"));
            }
        }
        if (json.has("isDeleted")) {
            if (json.isNull("isDeleted")) {
                obj.realmSet$isDeleted(null);
            } else {
                obj.realmSet$isDeleted(json.getBoolean("isDeleted"));
            }
        }
        if (json.has("hasDeposit")) {
            if (json.isNull("hasDeposit")) {
                obj.realmSet$hasDeposit(null);
            } else {
                obj.realmSet$hasDeposit(json.getBoolean("hasDeposit"));
            }
        }
        // The JSON key for this field is the column name string, not the field name.
        if (json.has("qtpMgEhOhqh189Fxg")) {
            if (json.isNull("qtpMgEhOhqh189Fxg")) {
                obj.realmSet$qtyInKgFrom128Ean(null);
            } else {
                obj.realmSet$qtyInKgFrom128Ean(json.getBoolean("qtpMgEhOhqh189Fxg"));
            }
        }
        if (json.has("isDeposit")) {
            if (json.isNull("isDeposit")) {
                obj.realmSet$isDeposit(null);
            } else {
                obj.realmSet$isDeposit(json.getBoolean("isDeposit"));
            }
        }
        if (json.has("cost")) {
            if (json.isNull("cost")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cost' to null.");
            }
            obj.realmSet$cost(json.getDouble("cost"));
        }
        // An array replaces the list: the stored links are cleared, then each element is created
        // or updated and appended in array order. A JSON null clears the list through the setter.
        if (json.has("itemVisuals")) {
            if (json.isNull("itemVisuals")) {
                obj.realmSet$itemVisuals(null);
            } else {
                // clear only removes the links from this row; the Visual rows stay in their table.
                obj.realmGet$itemVisuals().clear();
                JSONArray array = json.getJSONArray("itemVisuals");
                for (int i = 0; i < array.length(); i++) {
                    // Elements are read with the same update flag as this Item, one per array
                    // entry.
                    Visual item = VisualRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$itemVisuals().add(item);
                }
            }
        }
        if (json.has("itemUnitOfMeasures")) {
            if (json.isNull("itemUnitOfMeasures")) {
                obj.realmSet$itemUnitOfMeasures(null);
            } else {
                // Same replace-by-array handling for the unit-of-measure links.
                obj.realmGet$itemUnitOfMeasures().clear();
                JSONArray array = json.getJSONArray("itemUnitOfMeasures");
                for (int i = 0; i < array.length(); i++) {
                    UnitOfMeasure item = UnitOfMeasureRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$itemUnitOfMeasures().add(item);
                }
            }
        }
        if (json.has("search")) {
            if (json.isNull("search")) {
                obj.realmSet$search(null);
            } else {
                obj.realmSet$search(json.getString("search"));
            }
        }
        if (json.has("searchDescription")) {
            if (json.isNull("searchDescription")) {
                obj.realmSet$searchDescription(null);
            } else {
                obj.realmSet$searchDescription(json.getString("searchDescription"));
            }
        }
        if (json.has("searchDescriptionDiacritic")) {
            if (json.isNull("searchDescriptionDiacritic")) {
                obj.realmSet$searchDescriptionDiacritic(null);
            } else {
                obj.realmSet$searchDescriptionDiacritic(json.getString("searchDescriptionDiacritic"));
            }
        }
        // Required boolean: null throws before the setter runs.
        if (json.has("isLiked")) {
            if (json.isNull("isLiked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isLiked' to null.");
            }
            obj.realmSet$isLiked(json.getBoolean("isLiked"));
        }
        if (json.has("soldToCustomer")) {
            if (json.isNull("soldToCustomer")) {
                obj.realmSet$soldToCustomer(null);
            } else {
                obj.realmSet$soldToCustomer(json.getBoolean("soldToCustomer"));
            }
        }
        if (json.has("sortOrder")) {
            if (json.isNull("sortOrder")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortOrder' to null.");
            }
            obj.realmSet$sortOrder(json.getInt("sortOrder"));
        }
        if (json.has("isHidden")) {
            if (json.isNull("isHidden")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isHidden' to null.");
            }
            obj.realmSet$isHidden(json.getBoolean("isHidden"));
        }
        if (json.has("brand")) {
            if (json.isNull("brand")) {
                obj.realmSet$brand(null);
            } else {
                // The nested brand object is created or updated first, then linked.
                obj.realmSet$brand(BrandRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("brand"), update));
            }
        }
        if (json.has("recommendedPrice")) {
            if (json.isNull("recommendedPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recommendedPrice' to null.");
            }
            obj.realmSet$recommendedPrice(json.getDouble("recommendedPrice"));
        }
        if (json.has("shipsFrom")) {
            if (json.isNull("shipsFrom")) {
                obj.realmSet$shipsFrom(null);
            } else {
                obj.realmSet$shipsFrom(json.getString("shipsFrom"));
            }
        }
        if (json.has("productListLayoutType")) {
            if (json.isNull("productListLayoutType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productListLayoutType' to null.");
            }
            obj.realmSet$productListLayoutType(json.getInt("productListLayoutType"));
        }
        if (json.has("isPriceAdjustable")) {
            if (json.isNull("isPriceAdjustable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPriceAdjustable' to null.");
            }
            obj.realmSet$isPriceAdjustable(json.getBoolean("isPriceAdjustable"));
        }
        if (json.has("minSalesPrice")) {
            if (json.isNull("minSalesPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minSalesPrice' to null.");
            }
            obj.realmSet$minSalesPrice(json.getDouble("minSalesPrice"));
        }
        if (json.has("sortOrderForNewItems")) {
            if (json.isNull("sortOrderForNewItems")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortOrderForNewItems' to null.");
            }
            obj.realmSet$sortOrderForNewItems(json.getInt("sortOrderForNewItems"));
        }
        if (json.has("nextAvailableDate")) {
            if (json.isNull("nextAvailableDate")) {
                obj.realmSet$nextAvailableDate(null);
            } else {
                obj.realmSet$nextAvailableDate(json.getString("nextAvailableDate"));
            }
        }
        // Same replace-by-array handling; each element yields one VisibilityGroup, appended in
        // order.
        if (json.has("visibilityGroups")) {
            if (json.isNull("visibilityGroups")) {
                obj.realmSet$visibilityGroups(null);
            } else {
                obj.realmGet$visibilityGroups().clear();
                JSONArray array = json.getJSONArray("visibilityGroups");
                for (int i = 0; i < array.length(); i++) {
                    VisibilityGroup item = n1_2.h(realm, array.getJSONObject(i), update);
                    obj.realmGet$visibilityGroups().add(item);
                }
            }
        }
        if (json.has("attributes")) {
            if (json.isNull("attributes")) {
                obj.realmSet$attributes(null);
                // Returning here has the same effect as falling through, since attributes is the
                // last key handled.
                return obj;
            }
            obj.realmGet$attributes().clear();
            JSONArray array = json.getJSONArray("attributes");
            for (int i = 0; i < array.length(); i++) {
                ItemAttribute item = ItemAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.realmGet$attributes().add(item);
            }
        }
        // obj is a managed proxy either way: bound to the row that was found, or to the row just
        // created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Item, then passes it to realm.copyToRealmOrUpdate and
     * returns that result. It only creates; it never looks for an existing row. Keys may come in
     * any order, and unknown keys are skipped. A missing "id" is reported only after the whole
     * object has been read.
     */
    public static Item createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain Item, not a proxy, so the setters below only fill Java fields until realm.copyToRealmOrUpdate is
        // called.
        final Item obj = new Item();
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        // Set when the "id" key appears, even with a null value; it is checked only after the
        // whole object has been read.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides between reading a string and consuming the null token.
                // JsonReader.nextString would throw on a JSON null, so null is skipped explicitly.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("baseUnitOfMeasure")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$baseUnitOfMeasure(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$baseUnitOfMeasure(null);
                }
            } else if (name.equals("salesunitOfMeasure")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$salesunitOfMeasure(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$salesunitOfMeasure(null);
                }
            } else if (name.equals("objBaseUnitOfMeasure")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$objBaseUnitOfMeasure(null);
                } else {
                    // The nested object is consumed from the same reader by
                    // UnitOfMeasureRealmProxy.createUsingJsonStream, and what it returns becomes
                    // the link.
                    obj.realmSet$objBaseUnitOfMeasure(UnitOfMeasureRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("objSalesunitOfMeasure")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$objSalesunitOfMeasure(null);
                } else {
                    obj.realmSet$objSalesunitOfMeasure(UnitOfMeasureRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("vatPercentage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'vatPercentage' to null.");
                }
                // nextDouble also accepts a numeric string, such as "21.5".
                obj.realmSet$vatPercentage(reader.nextDouble());
            } else if (name.equals("inventoryQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryQuantity' to null.");
                }
                // Unlike getInt in the JSON object path, JsonReader.nextInt throws when the number
                // is not an exact int, so 3.5 fails here while that path would store 3.
                obj.realmSet$inventoryQuantity(reader.nextInt());
            } else if (name.equals("visibilityGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityGroup' to null.");
                }
                obj.realmSet$visibilityGroup(reader.nextInt());
            } else if (name.equals("inventoryStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryStatus' to null.");
                }
                obj.realmSet$inventoryStatus(reader.nextInt());
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$description(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$description(null);
                }
            } else if (name.equals("isCampaign")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCampaign' to null.");
                }
                // nextBoolean takes only a JSON true or false token; the string "true" fails here.
                obj.realmSet$isCampaign(reader.nextBoolean());
            } else if (name.equals("isNew")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isNew(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isNew(null);
                }
            } else if (name.equals("subCategoryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$subCategoryId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$subCategoryId(null);
                }
            } else if (name.equals("categoryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$categoryId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$categoryId(null);
                }
            } else if (name.equals("isDeleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isDeleted(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isDeleted(null);
                }
            } else if (name.equals("hasDeposit")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasDeposit(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$hasDeposit(null);
                }
            } else if (name.equals("qtpMgEhOhqh189Fxg")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$qtyInKgFrom128Ean(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$qtyInKgFrom128Ean(null);
                }
            } else if (name.equals("isDeposit")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isDeposit(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isDeposit(null);
                }
            } else if (name.equals("cost")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cost' to null.");
                }
                obj.realmSet$cost(reader.nextDouble());
            } else if (name.equals("itemVisuals")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$itemVisuals(null);
                } else {
                    // A new unmanaged list is set first, then each element read from the array is
                    // appended through the getter; the array must be fully consumed before the
                    // next key is read.
                    obj.realmSet$itemVisuals(new RealmList<Visual>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Visual item = VisualRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$itemVisuals().add(item);
                    }
                    // endArray must match beginArray, or the reader would be left inside the array
                    // for the next key.
                    reader.endArray();
                }
            } else if (name.equals("itemUnitOfMeasures")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$itemUnitOfMeasures(null);
                } else {
                    obj.realmSet$itemUnitOfMeasures(new RealmList<UnitOfMeasure>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UnitOfMeasure item = UnitOfMeasureRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$itemUnitOfMeasures().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("search")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$search(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$search(null);
                }
            } else if (name.equals("searchDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$searchDescription(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$searchDescription(null);
                }
            } else if (name.equals("searchDescriptionDiacritic")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$searchDescriptionDiacritic(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$searchDescriptionDiacritic(null);
                }
            } else if (name.equals("isLiked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isLiked' to null.");
                }
                obj.realmSet$isLiked(reader.nextBoolean());
            } else if (name.equals("soldToCustomer")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$soldToCustomer(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$soldToCustomer(null);
                }
            } else if (name.equals("sortOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortOrder' to null.");
                }
                obj.realmSet$sortOrder(reader.nextInt());
            } else if (name.equals("isHidden")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isHidden' to null.");
                }
                obj.realmSet$isHidden(reader.nextBoolean());
            } else if (name.equals("brand")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$brand(null);
                } else {
                    obj.realmSet$brand(BrandRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("recommendedPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'recommendedPrice' to null.");
                }
                obj.realmSet$recommendedPrice(reader.nextDouble());
            } else if (name.equals("shipsFrom")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$shipsFrom(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$shipsFrom(null);
                }
            } else if (name.equals("productListLayoutType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'productListLayoutType' to null.");
                }
                obj.realmSet$productListLayoutType(reader.nextInt());
            } else if (name.equals("isPriceAdjustable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPriceAdjustable' to null.");
                }
                obj.realmSet$isPriceAdjustable(reader.nextBoolean());
            } else if (name.equals("minSalesPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minSalesPrice' to null.");
                }
                obj.realmSet$minSalesPrice(reader.nextDouble());
            } else if (name.equals("sortOrderForNewItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortOrderForNewItems' to null.");
                }
                obj.realmSet$sortOrderForNewItems(reader.nextInt());
            } else if (name.equals("nextAvailableDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$nextAvailableDate(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$nextAvailableDate(null);
                }
            } else if (name.equals("visibilityGroups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$visibilityGroups(null);
                } else {
                    obj.realmSet$visibilityGroups(new RealmList<VisibilityGroup>());
                    reader.beginArray();
                    // Elements are appended in array order until hasNext reports the end of the
                    // array.
                    while (reader.hasNext()) {
                        VisibilityGroup item = n1_2.i(realm, reader);
                        obj.realmGet$visibilityGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("attributes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$attributes(null);
                } else {
                    obj.realmSet$attributes(new RealmList<ItemAttribute>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemAttribute item = ItemAttributeRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$attributes().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // keys don't break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the object has been fully consumed even when the id is
        // missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only here does this Item itself reach the realm. With the id set, copyToRealmOrUpdate
        // can update an existing row instead of adding a second one.
        return (Item) realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds a new proxy to an existing row. The object context gets the realm, row and column
     * info, with default values refused and nothing excluded; the constructor reads it; and the
     * context is cleared so the next construction on this thread does not inherit it.
     */
    static ItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The column info comes from the realm's schema rather than from a caller's copy.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Item.class), false, Collections.<String>emptyList());
        ItemRealmProxy obj = new ItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Item for object. Same-file managed objects come back unchanged, objects
     * already handled in this call come from the cache, and otherwise the id decides between
     * updating the matching row and copying into a new row when updateExisting is set; with it
     * clear, a copy is always made.
     */
    public static Item copyOrUpdate(Realm realm, ItemColumnInfo columnInfo, Item object, boolean updateExisting, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied even when they come from this file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Threads are compared before paths, so an object from another thread is rejected
                // even if it lives in the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread: the object is already managed here, so nothing is
                // written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects already made in this call, so an
        // object reached twice in a graph is handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Item) cachedRealmObject;
        }

        ItemRealmProxy realmObject = null;
        boolean canUpdate;
        if (updateExisting) {
            Table table = realm.getTable(Item.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = object.realmGet$id();
            long rowIndex;
            // A null id looks for the row whose key is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No row has this id, so the object is copied into a new row.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Default values are refused so binding the proxy can't change the row before
                    // update writes it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ItemRealmProxy();
                    // Cached before update runs, so links back to this object within the graph
                    // resolve to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                // Always true here, since this branch only runs with updateExisting set.
                canUpdate = updateExisting;
            }
        } else {
            canUpdate = updateExisting;
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        }
        // updateExisting is still handed to copy, which passes it on to every linked object's
        // copyOrUpdate.
        return copy(realm, columnInfo, object, updateExisting, cache, flags);
    }

    /**
     * Creates a row for newObject and returns its managed proxy; if newObject was already handled
     * in this call, the cached managed object is returned instead. Linked objects not yet in the
     * cache are copied or updated by their own classes, with the same updateExisting, cache and
     * flags.
     */
    public static Item copy(Realm realm, ItemColumnInfo columnInfo, Item newObject, boolean updateExisting, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Item) cachedRealmObject;
        }

        Table table = realm.getTable(Item.class);
        // flags are shared by this builder and by every nested copyOrUpdate.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Simple fields are written through the builder, links and lists afterwards
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.baseUnitOfMeasureIndex, newObject.realmGet$baseUnitOfMeasure());
        builder.addString(columnInfo.salesunitOfMeasureIndex, newObject.realmGet$salesunitOfMeasure());
        builder.addDouble(columnInfo.vatPercentageIndex, newObject.realmGet$vatPercentage());
        builder.addInteger(columnInfo.inventoryQuantityIndex, newObject.realmGet$inventoryQuantity());
        builder.addInteger(columnInfo.visibilityGroupIndex, newObject.realmGet$visibilityGroup());
        builder.addInteger(columnInfo.inventoryStatusIndex, newObject.realmGet$inventoryStatus());
        builder.addString(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.addBoolean(columnInfo.isCampaignIndex, newObject.realmGet$isCampaign());
        builder.addBoolean(columnInfo.isNewIndex, newObject.realmGet$isNew());
        builder.addString(columnInfo.subCategoryIdIndex, newObject.realmGet$subCategoryId());
        builder.addString(columnInfo.categoryIdIndex, newObject.realmGet$categoryId());
        builder.addBoolean(columnInfo.isDeletedIndex, newObject.realmGet$isDeleted());
        builder.addBoolean(columnInfo.hasDepositIndex, newObject.realmGet$hasDeposit());
        builder.addBoolean(columnInfo.qtyInKgFrom128EanIndex, newObject.realmGet$qtyInKgFrom128Ean());
        builder.addBoolean(columnInfo.isDepositIndex, newObject.realmGet$isDeposit());
        builder.addDouble(columnInfo.costIndex, newObject.realmGet$cost());
        builder.addString(columnInfo.searchIndex, newObject.realmGet$search());
        builder.addString(columnInfo.searchDescriptionIndex, newObject.realmGet$searchDescription());
        builder.addString(columnInfo.searchDescriptionDiacriticIndex, newObject.realmGet$searchDescriptionDiacritic());
        builder.addBoolean(columnInfo.isLikedIndex, newObject.realmGet$isLiked());
        builder.addBoolean(columnInfo.soldToCustomerIndex, newObject.realmGet$soldToCustomer());
        builder.addInteger(columnInfo.sortOrderIndex, newObject.realmGet$sortOrder());
        builder.addBoolean(columnInfo.isHiddenIndex, newObject.realmGet$isHidden());
        builder.addDouble(columnInfo.recommendedPriceIndex, newObject.realmGet$recommendedPrice());
        builder.addString(columnInfo.shipsFromIndex, newObject.realmGet$shipsFrom());
        builder.addInteger(columnInfo.productListLayoutTypeIndex, newObject.realmGet$productListLayoutType());
        builder.addBoolean(columnInfo.isPriceAdjustableIndex, newObject.realmGet$isPriceAdjustable());
        builder.addDouble(columnInfo.minSalesPriceIndex, newObject.realmGet$minSalesPrice());
        builder.addInteger(columnInfo.sortOrderForNewItemsIndex, newObject.realmGet$sortOrderForNewItems());
        builder.addString(columnInfo.nextAvailableDateIndex, newObject.realmGet$nextAvailableDate());

        // createNewObject writes every value added above as one new row; the links and lists are
        // not set yet at this point.
        ItemRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before any link is followed, so a linked object that leads back to this Item gets
        // managedCopy from the cache instead of being copied again.
        cache.put(newObject, managedCopy);

        UnitOfMeasure objBaseUnitOfMeasureObj = newObject.realmGet$objBaseUnitOfMeasure();
        // A null source link is written as null through the setter.
        if (objBaseUnitOfMeasureObj == null) {
            managedCopy.realmSet$objBaseUnitOfMeasure(null);
        } else {
            // A linked object already handled in this call is reused as it is.
            UnitOfMeasure cacheobjBaseUnitOfMeasure = (UnitOfMeasure) cache.get(objBaseUnitOfMeasureObj);
            if (cacheobjBaseUnitOfMeasure != null) {
                managedCopy.realmSet$objBaseUnitOfMeasure(cacheobjBaseUnitOfMeasure);
            } else {
                // Not handled yet: the UnitOfMeasure is copied or updated by its own proxy class,
                // with the same updateExisting and flags.
                managedCopy.realmSet$objBaseUnitOfMeasure(UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.getSchema().getColumnInfo(UnitOfMeasure.class), objBaseUnitOfMeasureObj, updateExisting, cache, flags));
            }
        }

        UnitOfMeasure objSalesunitOfMeasureObj = newObject.realmGet$objSalesunitOfMeasure();
        if (objSalesunitOfMeasureObj == null) {
            managedCopy.realmSet$objSalesunitOfMeasure(null);
        } else {
            UnitOfMeasure cacheobjSalesunitOfMeasure = (UnitOfMeasure) cache.get(objSalesunitOfMeasureObj);
            if (cacheobjSalesunitOfMeasure != null) {
                managedCopy.realmSet$objSalesunitOfMeasure(cacheobjSalesunitOfMeasure);
            } else {
                managedCopy.realmSet$objSalesunitOfMeasure(UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.getSchema().getColumnInfo(UnitOfMeasure.class), objSalesunitOfMeasureObj, updateExisting, cache, flags));
            }
        }

        RealmList<Visual> itemVisualsList = newObject.realmGet$itemVisuals();
        // A null source list is skipped; otherwise the managed list is cleared and refilled in
        // source order.
        if (itemVisualsList != null) {
            RealmList<Visual> itemVisualsManagedList = managedCopy.realmGet$itemVisuals();
            itemVisualsManagedList.clear();
            for (int i = 0; i < itemVisualsList.size(); i++) {
                Visual itemVisualsItem = itemVisualsList.get(i);
                // Elements already handled in this call come from the cache, so an element shared
                // by several lists is written once.
                Visual cacheitemVisuals = (Visual) cache.get(itemVisualsItem);
                if (cacheitemVisuals != null) {
                    itemVisualsManagedList.add(cacheitemVisuals);
                } else {
                    itemVisualsManagedList.add(VisualRealmProxy.copyOrUpdate(realm, (VisualRealmProxy.VisualColumnInfo) realm.getSchema().getColumnInfo(Visual.class), itemVisualsItem, updateExisting, cache, flags));
                }
            }
        }

        RealmList<UnitOfMeasure> itemUnitOfMeasuresList = newObject.realmGet$itemUnitOfMeasures();
        if (itemUnitOfMeasuresList != null) {
            RealmList<UnitOfMeasure> itemUnitOfMeasuresManagedList = managedCopy.realmGet$itemUnitOfMeasures();
            itemUnitOfMeasuresManagedList.clear();
            for (int i = 0; i < itemUnitOfMeasuresList.size(); i++) {
                UnitOfMeasure itemUnitOfMeasuresItem = itemUnitOfMeasuresList.get(i);
                UnitOfMeasure cacheitemUnitOfMeasures = (UnitOfMeasure) cache.get(itemUnitOfMeasuresItem);
                if (cacheitemUnitOfMeasures != null) {
                    itemUnitOfMeasuresManagedList.add(cacheitemUnitOfMeasures);
                } else {
                    itemUnitOfMeasuresManagedList.add(UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.getSchema().getColumnInfo(UnitOfMeasure.class), itemUnitOfMeasuresItem, updateExisting, cache, flags));
                }
            }
        }

        // Brand follows the same choice as the unit links: null, cached, or copyOrUpdate.
        Brand brandObj = newObject.realmGet$brand();
        if (brandObj == null) {
            managedCopy.realmSet$brand(null);
        } else {
            Brand cachebrand = (Brand) cache.get(brandObj);
            if (cachebrand != null) {
                managedCopy.realmSet$brand(cachebrand);
            } else {
                managedCopy.realmSet$brand(BrandRealmProxy.copyOrUpdate(realm, (BrandRealmProxy.BrandColumnInfo) realm.getSchema().getColumnInfo(Brand.class), brandObj, updateExisting, cache, flags));
            }
        }

        RealmList<VisibilityGroup> visibilityGroupsList = newObject.realmGet$visibilityGroups();
        if (visibilityGroupsList != null) {
            RealmList<VisibilityGroup> visibilityGroupsManagedList = managedCopy.realmGet$visibilityGroups();
            visibilityGroupsManagedList.clear();
            // Cached elements are reused; the others go through the call in the else branch with
            // the same updateExisting, cache and flags.
            for (int i = 0; i < visibilityGroupsList.size(); i++) {
                VisibilityGroup visibilityGroupsItem = visibilityGroupsList.get(i);
                VisibilityGroup cachevisibilityGroups = (VisibilityGroup) cache.get(visibilityGroupsItem);
                if (cachevisibilityGroups != null) {
                    visibilityGroupsManagedList.add(cachevisibilityGroups);
                } else {
                    visibilityGroupsManagedList.add(n1_2.d(realm, (n1_2.a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class), visibilityGroupsItem, updateExisting, cache, flags));
                }
            }
        }

        RealmList<ItemAttribute> attributesList = newObject.realmGet$attributes();
        if (attributesList != null) {
            RealmList<ItemAttribute> attributesManagedList = managedCopy.realmGet$attributes();
            attributesManagedList.clear();
            // Attribute elements follow the same cache-or-copyOrUpdate choice.
            for (int i = 0; i < attributesList.size(); i++) {
                ItemAttribute attributesItem = attributesList.get(i);
                ItemAttribute cacheattributes = (ItemAttribute) cache.get(attributesItem);
                if (cacheattributes != null) {
                    attributesManagedList.add(cacheattributes);
                } else {
                    attributesManagedList.add(ItemAttributeRealmProxy.copyOrUpdate(realm, (ItemAttributeRealmProxy.ItemAttributeColumnInfo) realm.getSchema().getColumnInfo(ItemAttribute.class), attributesItem, updateExisting, cache, flags));
                }
            }
        }

        // Returns the managed copy; newObject stays unmanaged.
        return managedCopy;
    }

    /**
     * Writes one Item through native table calls and returns its object key, without building a
     * proxy. A managed object of the same file returns its existing key, an id already in the
     * table is rejected through throwDuplicatePrimaryKeyException, and each linked object is
     * written by its own insert unless the cache already holds its key.
     */
    public static long insert(Realm realm, Item object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Item.class);
        // The native pointer is taken once and reused for every field write below.
        long tableNativePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        // A null id looks for the row with a null key, so at most one Item with a null id can be
        // inserted this way.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created with its primary key already set; every other column is
            // filled by the writes below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insert treats an existing id as an error; insertOrUpdate reuses the row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching the key before any link is followed lets a cycle back to this Item reuse the key
        // instead of inserting it again.
        cache.put(object, rowIndex);

        String realmGet$name = object.realmGet$name();
        // Null strings are skipped rather than written, since the row was just created and has no
        // earlier value to clear.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$baseUnitOfMeasure = object.realmGet$baseUnitOfMeasure();
        if (realmGet$baseUnitOfMeasure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.baseUnitOfMeasureIndex, rowIndex, realmGet$baseUnitOfMeasure, false);
        }
        String realmGet$salesunitOfMeasure = object.realmGet$salesunitOfMeasure();
        if (realmGet$salesunitOfMeasure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salesunitOfMeasureIndex, rowIndex, realmGet$salesunitOfMeasure, false);
        }

        UnitOfMeasure realmGet$objBaseUnitOfMeasure = object.realmGet$objBaseUnitOfMeasure();
        if (realmGet$objBaseUnitOfMeasure != null) {
            // The target's key comes from the cache when it was written earlier in this call;
            // otherwise UnitOfMeasureRealmProxy.insert writes it and returns its key.
            Long cacheitemUnitOfMeasure = cache.get(realmGet$objBaseUnitOfMeasure);
            if (cacheitemUnitOfMeasure == null) {
                cacheitemUnitOfMeasure = UnitOfMeasureRealmProxy.insert(realm, realmGet$objBaseUnitOfMeasure, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.objBaseUnitOfMeasureIndex, rowIndex, cacheitemUnitOfMeasure, false);
        }

        UnitOfMeasure realmGet$objSalesunitOfMeasure = object.realmGet$objSalesunitOfMeasure();
        if (realmGet$objSalesunitOfMeasure != null) {
            Long cacheitemUnitOfMeasure = cache.get(realmGet$objSalesunitOfMeasure);
            if (cacheitemUnitOfMeasure == null) {
                cacheitemUnitOfMeasure = UnitOfMeasureRealmProxy.insert(realm, realmGet$objSalesunitOfMeasure, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.objSalesunitOfMeasureIndex, rowIndex, cacheitemUnitOfMeasure, false);
        }

        // Required primitives are written unconditionally; the int values widen to long.
        Table.nativeSetDouble(tableNativePtr, columnInfo.vatPercentageIndex, rowIndex, object.realmGet$vatPercentage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventoryQuantityIndex, rowIndex, object.realmGet$inventoryQuantity(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.visibilityGroupIndex, rowIndex, object.realmGet$visibilityGroup(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventoryStatusIndex, rowIndex, object.realmGet$inventoryStatus(), false);
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCampaignIndex, rowIndex, object.realmGet$isCampaign(), false);
        // A null Boolean is skipped like the null strings.
        Boolean realmGet$isNew = object.realmGet$isNew();
        if (realmGet$isNew != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, realmGet$isNew, false);
        }
        String realmGet$subCategoryId = object.realmGet$subCategoryId();
        if (realmGet$subCategoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subCategoryIdIndex, rowIndex, realmGet$subCategoryId, false);
        }
        String realmGet$categoryId = object.realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
        }
        Boolean realmGet$isDeleted = object.realmGet$isDeleted();
        if (realmGet$isDeleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedIndex, rowIndex, realmGet$isDeleted, false);
        }
        Boolean realmGet$hasDeposit = object.realmGet$hasDeposit();
        if (realmGet$hasDeposit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasDepositIndex, rowIndex, realmGet$hasDeposit, false);
        }
        Boolean realmGet$qtyInKgFrom128Ean = object.realmGet$qtyInKgFrom128Ean();
        if (realmGet$qtyInKgFrom128Ean != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.qtyInKgFrom128EanIndex, rowIndex, realmGet$qtyInKgFrom128Ean, false);
        }
        Boolean realmGet$isDeposit = object.realmGet$isDeposit();
        if (realmGet$isDeposit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDepositIndex, rowIndex, realmGet$isDeposit, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.costIndex, rowIndex, object.realmGet$cost(), false);

        RealmList<Visual> itemVisualsList = object.realmGet$itemVisuals();
        if (itemVisualsList != null) {
            // An OsList over the new row. Each element's key comes from the cache or from
            // VisualRealmProxy.insert, and is then appended in source order.
            OsList itemVisualsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemVisualsIndex);
            for (Visual itemVisualsItem : itemVisualsList) {
                Long cacheItem = cache.get(itemVisualsItem);
                if (cacheItem == null) {
                    cacheItem = VisualRealmProxy.insert(realm, itemVisualsItem, cache);
                }
                itemVisualsOsList.addRow(cacheItem);
            }
        }

        // Same element handling for the unit-of-measure links.
        RealmList<UnitOfMeasure> itemUnitOfMeasuresList = object.realmGet$itemUnitOfMeasures();
        if (itemUnitOfMeasuresList != null) {
            OsList itemUnitOfMeasuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemUnitOfMeasuresIndex);
            for (UnitOfMeasure itemUnitOfMeasuresItem : itemUnitOfMeasuresList) {
                Long cacheItem = cache.get(itemUnitOfMeasuresItem);
                if (cacheItem == null) {
                    cacheItem = UnitOfMeasureRealmProxy.insert(realm, itemUnitOfMeasuresItem, cache);
                }
                itemUnitOfMeasuresOsList.addRow(cacheItem);
            }
        }

        String realmGet$search = object.realmGet$search();
        if (realmGet$search != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchIndex, rowIndex, realmGet$search, false);
        }
        String realmGet$searchDescription = object.realmGet$searchDescription();
        if (realmGet$searchDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchDescriptionIndex, rowIndex, realmGet$searchDescription, false);
        }
        String realmGet$searchDescriptionDiacritic = object.realmGet$searchDescriptionDiacritic();
        if (realmGet$searchDescriptionDiacritic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchDescriptionDiacriticIndex, rowIndex, realmGet$searchDescriptionDiacritic, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedIndex, rowIndex, object.realmGet$isLiked(), false);
        Boolean realmGet$soldToCustomer = object.realmGet$soldToCustomer();
        if (realmGet$soldToCustomer != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.soldToCustomerIndex, rowIndex, realmGet$soldToCustomer, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderIndex, rowIndex, object.realmGet$sortOrder(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenIndex, rowIndex, object.realmGet$isHidden(), false);

        // The brand link follows the same cache-or-insert rule as the unit links.
        Brand realmGet$brand = object.realmGet$brand();
        if (realmGet$brand != null) {
            Long cachebrand = cache.get(realmGet$brand);
            if (cachebrand == null) {
                cachebrand = BrandRealmProxy.insert(realm, realmGet$brand, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.brandIndex, rowIndex, cachebrand, false);
        }

        Table.nativeSetDouble(tableNativePtr, columnInfo.recommendedPriceIndex, rowIndex, object.realmGet$recommendedPrice(), false);
        String realmGet$shipsFrom = object.realmGet$shipsFrom();
        if (realmGet$shipsFrom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shipsFromIndex, rowIndex, realmGet$shipsFrom, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.productListLayoutTypeIndex, rowIndex, object.realmGet$productListLayoutType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPriceAdjustableIndex, rowIndex, object.realmGet$isPriceAdjustable(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minSalesPriceIndex, rowIndex, object.realmGet$minSalesPrice(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderForNewItemsIndex, rowIndex, object.realmGet$sortOrderForNewItems(), false);
        String realmGet$nextAvailableDate = object.realmGet$nextAvailableDate();
        if (realmGet$nextAvailableDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextAvailableDateIndex, rowIndex, realmGet$nextAvailableDate, false);
        }

        // Visibility group elements take their key from the cache or from the call below, and are
        // then appended in order.
        RealmList<VisibilityGroup> visibilityGroupsList = object.realmGet$visibilityGroups();
        if (visibilityGroupsList != null) {
            OsList visibilityGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.visibilityGroupsIndex);
            for (VisibilityGroup visibilityGroupsItem : visibilityGroupsList) {
                Long cacheItem = cache.get(visibilityGroupsItem);
                if (cacheItem == null) {
                    cacheItem = n1_2.k(realm, visibilityGroupsItem, cache);
                }
                visibilityGroupsOsList.addRow(cacheItem);
            }
        }

        // Attribute elements follow the same cache-or-insert rule.
        RealmList<ItemAttribute> attributesList = object.realmGet$attributes();
        if (attributesList != null) {
            OsList attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attributesIndex);
            for (ItemAttribute attributesItem : attributesList) {
                Long cacheItem = cache.get(attributesItem);
                if (cacheItem == null) {
                    cacheItem = ItemAttributeRealmProxy.insert(realm, attributesItem, cache);
                }
                attributesOsList.addRow(cacheItem);
            }
        }
        // The value named rowIndex is the object key of the row, the same number used when other
        // rows link to this Item.
        return rowIndex;
    }

    /**
     * Inserts each Item from the iterator with the same steps as insert, taking the table pointer
     * and column info once for the whole batch. An object already in the cache is skipped, a
     * managed object of the same file only has its key recorded, and an id already in the table
     * throws as in insert.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Item.class);
        long tableNativePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        // Declared outside the loop and reassigned on each pass.
        Item object = null;
        while (objects.hasNext()) {
            object = (Item) objects.next();
            // containsKey rather than get, so an Item whose key was cached while following another
            // object's links is not inserted twice.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-file managed object needs no write; its key is recorded so later
                    // links to it resolve.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // An existing id throws, which stops the batch at this object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its links are followed, as in insert.
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$baseUnitOfMeasure = object.realmGet$baseUnitOfMeasure();
                if (realmGet$baseUnitOfMeasure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.baseUnitOfMeasureIndex, rowIndex, realmGet$baseUnitOfMeasure, false);
                }
                String realmGet$salesunitOfMeasure = object.realmGet$salesunitOfMeasure();
                if (realmGet$salesunitOfMeasure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salesunitOfMeasureIndex, rowIndex, realmGet$salesunitOfMeasure, false);
                }

                UnitOfMeasure realmGet$objBaseUnitOfMeasure = object.realmGet$objBaseUnitOfMeasure();
                if (realmGet$objBaseUnitOfMeasure != null) {
                    Long cacheitemUnitOfMeasure = cache.get(realmGet$objBaseUnitOfMeasure);
                    if (cacheitemUnitOfMeasure == null) {
                        cacheitemUnitOfMeasure = UnitOfMeasureRealmProxy.insert(realm, realmGet$objBaseUnitOfMeasure, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.objBaseUnitOfMeasureIndex, rowIndex, cacheitemUnitOfMeasure, false);
                }

                UnitOfMeasure realmGet$objSalesunitOfMeasure = object.realmGet$objSalesunitOfMeasure();
                if (realmGet$objSalesunitOfMeasure != null) {
                    Long cacheitemUnitOfMeasure = cache.get(realmGet$objSalesunitOfMeasure);
                    if (cacheitemUnitOfMeasure == null) {
                        cacheitemUnitOfMeasure = UnitOfMeasureRealmProxy.insert(realm, realmGet$objSalesunitOfMeasure, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.objSalesunitOfMeasureIndex, rowIndex, cacheitemUnitOfMeasure, false);
                }

                // Required primitives are written unconditionally.
                Table.nativeSetDouble(tableNativePtr, columnInfo.vatPercentageIndex, rowIndex, object.realmGet$vatPercentage(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inventoryQuantityIndex, rowIndex, object.realmGet$inventoryQuantity(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.visibilityGroupIndex, rowIndex, object.realmGet$visibilityGroup(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inventoryStatusIndex, rowIndex, object.realmGet$inventoryStatus(), false);
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCampaignIndex, rowIndex, object.realmGet$isCampaign(), false);
                Boolean realmGet$isNew = object.realmGet$isNew();
                if (realmGet$isNew != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, realmGet$isNew, false);
                }
                String realmGet$subCategoryId = object.realmGet$subCategoryId();
                if (realmGet$subCategoryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subCategoryIdIndex, rowIndex, realmGet$subCategoryId, false);
                }
                String realmGet$categoryId = object.realmGet$categoryId();
                if (realmGet$categoryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
                }
                Boolean realmGet$isDeleted = object.realmGet$isDeleted();
                if (realmGet$isDeleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedIndex, rowIndex, realmGet$isDeleted, false);
                }
                Boolean realmGet$hasDeposit = object.realmGet$hasDeposit();
                if (realmGet$hasDeposit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasDepositIndex, rowIndex, realmGet$hasDeposit, false);
                }
                Boolean realmGet$qtyInKgFrom128Ean = object.realmGet$qtyInKgFrom128Ean();
                if (realmGet$qtyInKgFrom128Ean != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.qtyInKgFrom128EanIndex, rowIndex, realmGet$qtyInKgFrom128Ean, false);
                }
                Boolean realmGet$isDeposit = object.realmGet$isDeposit();
                if (realmGet$isDeposit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDepositIndex, rowIndex, realmGet$isDeposit, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.costIndex, rowIndex, object.realmGet$cost(), false);

                // Each element's key comes from the cache or VisualRealmProxy.insert and is
                // appended in order.
                RealmList<Visual> itemVisualsList = object.realmGet$itemVisuals();
                if (itemVisualsList != null) {
                    OsList itemVisualsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemVisualsIndex);
                    for (Visual itemVisualsItem : itemVisualsList) {
                        Long cacheItem = cache.get(itemVisualsItem);
                        if (cacheItem == null) {
                            cacheItem = VisualRealmProxy.insert(realm, itemVisualsItem, cache);
                        }
                        itemVisualsOsList.addRow(cacheItem);
                    }
                }

                RealmList<UnitOfMeasure> itemUnitOfMeasuresList = object.realmGet$itemUnitOfMeasures();
                if (itemUnitOfMeasuresList != null) {
                    OsList itemUnitOfMeasuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemUnitOfMeasuresIndex);
                    for (UnitOfMeasure itemUnitOfMeasuresItem : itemUnitOfMeasuresList) {
                        Long cacheItem = cache.get(itemUnitOfMeasuresItem);
                        if (cacheItem == null) {
                            cacheItem = UnitOfMeasureRealmProxy.insert(realm, itemUnitOfMeasuresItem, cache);
                        }
                        itemUnitOfMeasuresOsList.addRow(cacheItem);
                    }
                }

                String realmGet$search = object.realmGet$search();
                if (realmGet$search != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchIndex, rowIndex, realmGet$search, false);
                }
                String realmGet$searchDescription = object.realmGet$searchDescription();
                if (realmGet$searchDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchDescriptionIndex, rowIndex, realmGet$searchDescription, false);
                }
                String realmGet$searchDescriptionDiacritic = object.realmGet$searchDescriptionDiacritic();
                if (realmGet$searchDescriptionDiacritic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchDescriptionDiacriticIndex, rowIndex, realmGet$searchDescriptionDiacritic, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedIndex, rowIndex, object.realmGet$isLiked(), false);
                Boolean realmGet$soldToCustomer = object.realmGet$soldToCustomer();
                if (realmGet$soldToCustomer != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.soldToCustomerIndex, rowIndex, realmGet$soldToCustomer, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderIndex, rowIndex, object.realmGet$sortOrder(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenIndex, rowIndex, object.realmGet$isHidden(), false);

                // Brand follows the cache-or-insert rule.
                Brand realmGet$brand = object.realmGet$brand();
                if (realmGet$brand != null) {
                    Long cachebrand = cache.get(realmGet$brand);
                    if (cachebrand == null) {
                        cachebrand = BrandRealmProxy.insert(realm, realmGet$brand, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.brandIndex, rowIndex, cachebrand, false);
                }

                Table.nativeSetDouble(tableNativePtr, columnInfo.recommendedPriceIndex, rowIndex, object.realmGet$recommendedPrice(), false);
                String realmGet$shipsFrom = object.realmGet$shipsFrom();
                if (realmGet$shipsFrom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shipsFromIndex, rowIndex, realmGet$shipsFrom, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.productListLayoutTypeIndex, rowIndex, object.realmGet$productListLayoutType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPriceAdjustableIndex, rowIndex, object.realmGet$isPriceAdjustable(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minSalesPriceIndex, rowIndex, object.realmGet$minSalesPrice(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderForNewItemsIndex, rowIndex, object.realmGet$sortOrderForNewItems(), false);
                String realmGet$nextAvailableDate = object.realmGet$nextAvailableDate();
                if (realmGet$nextAvailableDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nextAvailableDateIndex, rowIndex, realmGet$nextAvailableDate, false);
                }

                // Visibility groups are appended in order, with keys from the cache or from the
                // call below.
                RealmList<VisibilityGroup> visibilityGroupsList = object.realmGet$visibilityGroups();
                if (visibilityGroupsList != null) {
                    OsList visibilityGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.visibilityGroupsIndex);
                    for (VisibilityGroup visibilityGroupsItem : visibilityGroupsList) {
                        Long cacheItem = cache.get(visibilityGroupsItem);
                        if (cacheItem == null) {
                            cacheItem = n1_2.k(realm, visibilityGroupsItem, cache);
                        }
                        visibilityGroupsOsList.addRow(cacheItem);
                    }
                }

                // Attribute keys come from the cache or from ItemAttributeRealmProxy.insert.
                RealmList<ItemAttribute> attributesList = object.realmGet$attributes();
                if (attributesList != null) {
                    OsList attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attributesIndex);
                    for (ItemAttribute attributesItem : attributesList) {
                        Long cacheItem = cache.get(attributesItem);
                        if (cacheItem == null) {
                            cacheItem = ItemAttributeRealmProxy.insert(realm, attributesItem, cache);
                        }
                        attributesOsList.addRow(cacheItem);
                    }
                }
            }
        }
    }

    /**
     * Writes one Item through native calls, reusing the row with the same id when one exists.
     * Unlike insert, nullable fields that are null are written as null, null links are cleared and
     * lists are overwritten, so the row ends up holding exactly the object's values. Linked
     * objects go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Item object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Item.class);
        long tableNativePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing id creates a row; an existing one is reused without error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before links are followed, so cycles reuse this key.
        cache.put(object, rowIndex);

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Writing null explicitly clears any value left in a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$baseUnitOfMeasure = object.realmGet$baseUnitOfMeasure();
        if (realmGet$baseUnitOfMeasure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.baseUnitOfMeasureIndex, rowIndex, realmGet$baseUnitOfMeasure, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.baseUnitOfMeasureIndex, rowIndex, false);
        }
        String realmGet$salesunitOfMeasure = object.realmGet$salesunitOfMeasure();
        if (realmGet$salesunitOfMeasure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salesunitOfMeasureIndex, rowIndex, realmGet$salesunitOfMeasure, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.salesunitOfMeasureIndex, rowIndex, false);
        }

        UnitOfMeasure realmGet$objBaseUnitOfMeasure = object.realmGet$objBaseUnitOfMeasure();
        if (realmGet$objBaseUnitOfMeasure != null) {
            Long cacheitemUnitOfMeasure = cache.get(realmGet$objBaseUnitOfMeasure);
            if (cacheitemUnitOfMeasure == null) {
                // Linked units are inserted or updated, not only inserted, matching this method.
                cacheitemUnitOfMeasure = UnitOfMeasureRealmProxy.insertOrUpdate(realm, realmGet$objBaseUnitOfMeasure, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.objBaseUnitOfMeasureIndex, rowIndex, cacheitemUnitOfMeasure, false);
        } else {
            // A null link is cleared, since a reused row may still point at an old target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.objBaseUnitOfMeasureIndex, rowIndex);
        }

        UnitOfMeasure realmGet$objSalesunitOfMeasure = object.realmGet$objSalesunitOfMeasure();
        if (realmGet$objSalesunitOfMeasure != null) {
            Long cacheitemUnitOfMeasure = cache.get(realmGet$objSalesunitOfMeasure);
            if (cacheitemUnitOfMeasure == null) {
                cacheitemUnitOfMeasure = UnitOfMeasureRealmProxy.insertOrUpdate(realm, realmGet$objSalesunitOfMeasure, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.objSalesunitOfMeasureIndex, rowIndex, cacheitemUnitOfMeasure, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.objSalesunitOfMeasureIndex, rowIndex);
        }

        // Required primitives are always overwritten.
        Table.nativeSetDouble(tableNativePtr, columnInfo.vatPercentageIndex, rowIndex, object.realmGet$vatPercentage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventoryQuantityIndex, rowIndex, object.realmGet$inventoryQuantity(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.visibilityGroupIndex, rowIndex, object.realmGet$visibilityGroup(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventoryStatusIndex, rowIndex, object.realmGet$inventoryStatus(), false);
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCampaignIndex, rowIndex, object.realmGet$isCampaign(), false);
        Boolean realmGet$isNew = object.realmGet$isNew();
        if (realmGet$isNew != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, realmGet$isNew, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isNewIndex, rowIndex, false);
        }
        String realmGet$subCategoryId = object.realmGet$subCategoryId();
        if (realmGet$subCategoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subCategoryIdIndex, rowIndex, realmGet$subCategoryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subCategoryIdIndex, rowIndex, false);
        }
        String realmGet$categoryId = object.realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
        }
        Boolean realmGet$isDeleted = object.realmGet$isDeleted();
        if (realmGet$isDeleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedIndex, rowIndex, realmGet$isDeleted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isDeletedIndex, rowIndex, false);
        }
        Boolean realmGet$hasDeposit = object.realmGet$hasDeposit();
        if (realmGet$hasDeposit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasDepositIndex, rowIndex, realmGet$hasDeposit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasDepositIndex, rowIndex, false);
        }
        Boolean realmGet$qtyInKgFrom128Ean = object.realmGet$qtyInKgFrom128Ean();
        if (realmGet$qtyInKgFrom128Ean != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.qtyInKgFrom128EanIndex, rowIndex, realmGet$qtyInKgFrom128Ean, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.qtyInKgFrom128EanIndex, rowIndex, false);
        }
        Boolean realmGet$isDeposit = object.realmGet$isDeposit();
        if (realmGet$isDeposit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDepositIndex, rowIndex, realmGet$isDeposit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isDepositIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.costIndex, rowIndex, object.realmGet$cost(), false);

        // Example: the row holds 3 visuals and the object has 3, so the keys are replaced at
        // positions 0 to 2. If the object has 2, or a null list, the stored list is emptied first,
        // and in the null case it stays empty.
        OsList itemVisualsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemVisualsIndex);
        RealmList<Visual> itemVisualsList = object.realmGet$itemVisuals();
        if (itemVisualsList != null && itemVisualsList.size() == itemVisualsOsList.size()) {
            int objects = itemVisualsList.size();
            for (int i = 0; i < objects; i++) {
                Visual itemVisualsItem = itemVisualsList.get(i);
                Long cacheItemIndex = cache.get(itemVisualsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = VisualRealmProxy.insertOrUpdate(realm, itemVisualsItem, cache);
                }
                itemVisualsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            itemVisualsOsList.removeAll();
            if (itemVisualsList != null) {
                for (Visual itemVisualsItem : itemVisualsList) {
                    Long cacheItemIndex = cache.get(itemVisualsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = VisualRealmProxy.insertOrUpdate(realm, itemVisualsItem, cache);
                    }
                    itemVisualsOsList.addRow(cacheItemIndex);
                }
            }
        }
        // Same in-place-or-rebuild rule for the unit-of-measure links.
        OsList itemUnitOfMeasuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemUnitOfMeasuresIndex);
        RealmList<UnitOfMeasure> itemUnitOfMeasuresList = object.realmGet$itemUnitOfMeasures();
        if (itemUnitOfMeasuresList != null && itemUnitOfMeasuresList.size() == itemUnitOfMeasuresOsList.size()) {
            int objects = itemUnitOfMeasuresList.size();
            for (int i = 0; i < objects; i++) {
                UnitOfMeasure itemUnitOfMeasuresItem = itemUnitOfMeasuresList.get(i);
                Long cacheItemIndex = cache.get(itemUnitOfMeasuresItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = UnitOfMeasureRealmProxy.insertOrUpdate(realm, itemUnitOfMeasuresItem, cache);
                }
                itemUnitOfMeasuresOsList.setRow(i, cacheItemIndex);
            }
        } else {
            itemUnitOfMeasuresOsList.removeAll();
            if (itemUnitOfMeasuresList != null) {
                for (UnitOfMeasure itemUnitOfMeasuresItem : itemUnitOfMeasuresList) {
                    Long cacheItemIndex = cache.get(itemUnitOfMeasuresItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = UnitOfMeasureRealmProxy.insertOrUpdate(realm, itemUnitOfMeasuresItem, cache);
                    }
                    itemUnitOfMeasuresOsList.addRow(cacheItemIndex);
                }
            }
        }
        String realmGet$search = object.realmGet$search();
        if (realmGet$search != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchIndex, rowIndex, realmGet$search, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchIndex, rowIndex, false);
        }
        String realmGet$searchDescription = object.realmGet$searchDescription();
        if (realmGet$searchDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchDescriptionIndex, rowIndex, realmGet$searchDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchDescriptionIndex, rowIndex, false);
        }
        String realmGet$searchDescriptionDiacritic = object.realmGet$searchDescriptionDiacritic();
        if (realmGet$searchDescriptionDiacritic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchDescriptionDiacriticIndex, rowIndex, realmGet$searchDescriptionDiacritic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchDescriptionDiacriticIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedIndex, rowIndex, object.realmGet$isLiked(), false);
        Boolean realmGet$soldToCustomer = object.realmGet$soldToCustomer();
        if (realmGet$soldToCustomer != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.soldToCustomerIndex, rowIndex, realmGet$soldToCustomer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.soldToCustomerIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderIndex, rowIndex, object.realmGet$sortOrder(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenIndex, rowIndex, object.realmGet$isHidden(), false);

        // Brand link: from the cache or insertOrUpdate when present, cleared when null.
        Brand realmGet$brand = object.realmGet$brand();
        if (realmGet$brand != null) {
            Long cachebrand = cache.get(realmGet$brand);
            if (cachebrand == null) {
                cachebrand = BrandRealmProxy.insertOrUpdate(realm, realmGet$brand, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.brandIndex, rowIndex, cachebrand, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.brandIndex, rowIndex);
        }

        Table.nativeSetDouble(tableNativePtr, columnInfo.recommendedPriceIndex, rowIndex, object.realmGet$recommendedPrice(), false);
        String realmGet$shipsFrom = object.realmGet$shipsFrom();
        if (realmGet$shipsFrom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shipsFromIndex, rowIndex, realmGet$shipsFrom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shipsFromIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.productListLayoutTypeIndex, rowIndex, object.realmGet$productListLayoutType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPriceAdjustableIndex, rowIndex, object.realmGet$isPriceAdjustable(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minSalesPriceIndex, rowIndex, object.realmGet$minSalesPrice(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderForNewItemsIndex, rowIndex, object.realmGet$sortOrderForNewItems(), false);
        String realmGet$nextAvailableDate = object.realmGet$nextAvailableDate();
        if (realmGet$nextAvailableDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextAvailableDateIndex, rowIndex, realmGet$nextAvailableDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nextAvailableDateIndex, rowIndex, false);
        }

        // Same in-place-or-rebuild rule; element keys come from the cache or from the call below.
        OsList visibilityGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.visibilityGroupsIndex);
        RealmList<VisibilityGroup> visibilityGroupsList = object.realmGet$visibilityGroups();
        if (visibilityGroupsList != null && visibilityGroupsList.size() == visibilityGroupsOsList.size()) {
            int objects = visibilityGroupsList.size();
            for (int i = 0; i < objects; i++) {
                VisibilityGroup visibilityGroupsItem = visibilityGroupsList.get(i);
                Long cacheItemIndex = cache.get(visibilityGroupsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = n1_2.m(realm, visibilityGroupsItem, cache);
                }
                visibilityGroupsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            visibilityGroupsOsList.removeAll();
            if (visibilityGroupsList != null) {
                for (VisibilityGroup visibilityGroupsItem : visibilityGroupsList) {
                    Long cacheItemIndex = cache.get(visibilityGroupsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = n1_2.m(realm, visibilityGroupsItem, cache);
                    }
                    visibilityGroupsOsList.addRow(cacheItemIndex);
                }
            }
        }
        // Same in-place-or-rebuild rule for attributes.
        OsList attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attributesIndex);
        RealmList<ItemAttribute> attributesList = object.realmGet$attributes();
        if (attributesList != null && attributesList.size() == attributesOsList.size()) {
            int objects = attributesList.size();
            for (int i = 0; i < objects; i++) {
                ItemAttribute attributesItem = attributesList.get(i);
                Long cacheItemIndex = cache.get(attributesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = ItemAttributeRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                }
                attributesOsList.setRow(i, cacheItemIndex);
            }
        } else {
            attributesOsList.removeAll();
            if (attributesList != null) {
                for (ItemAttribute attributesItem : attributesList) {
                    Long cacheItemIndex = cache.get(attributesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = ItemAttributeRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                    }
                    attributesOsList.addRow(cacheItemIndex);
                }
            }
        }
        // The object key of the created or reused row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the skip rules of insertList: cached objects are skipped,
     * same-file managed objects only record their key, and an existing id updates that row instead
     * of throwing.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Item.class);
        long tableNativePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        Item object = null;
        while (objects.hasNext()) {
            object = (Item) objects.next();
            // containsKey keeps an Item that was already written through another object's links
            // from being written again.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the key lets later links in the batch point at this managed
                    // object.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A new row is made only for an id not yet in the table; otherwise the found row
                // is overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    // Null is written so a reused row loses its old value.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$baseUnitOfMeasure = object.realmGet$baseUnitOfMeasure();
                if (realmGet$baseUnitOfMeasure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.baseUnitOfMeasureIndex, rowIndex, realmGet$baseUnitOfMeasure, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.baseUnitOfMeasureIndex, rowIndex, false);
                }
                String realmGet$salesunitOfMeasure = object.realmGet$salesunitOfMeasure();
                if (realmGet$salesunitOfMeasure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salesunitOfMeasureIndex, rowIndex, realmGet$salesunitOfMeasure, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.salesunitOfMeasureIndex, rowIndex, false);
                }

                UnitOfMeasure realmGet$objBaseUnitOfMeasure = object.realmGet$objBaseUnitOfMeasure();
                if (realmGet$objBaseUnitOfMeasure != null) {
                    Long cacheitemUnitOfMeasure = cache.get(realmGet$objBaseUnitOfMeasure);
                    if (cacheitemUnitOfMeasure == null) {
                        cacheitemUnitOfMeasure = UnitOfMeasureRealmProxy.insertOrUpdate(realm, realmGet$objBaseUnitOfMeasure, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.objBaseUnitOfMeasureIndex, rowIndex, cacheitemUnitOfMeasure, false);
                } else {
                    // Null links are cleared on the reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.objBaseUnitOfMeasureIndex, rowIndex);
                }

                UnitOfMeasure realmGet$objSalesunitOfMeasure = object.realmGet$objSalesunitOfMeasure();
                if (realmGet$objSalesunitOfMeasure != null) {
                    Long cacheitemUnitOfMeasure = cache.get(realmGet$objSalesunitOfMeasure);
                    if (cacheitemUnitOfMeasure == null) {
                        cacheitemUnitOfMeasure = UnitOfMeasureRealmProxy.insertOrUpdate(realm, realmGet$objSalesunitOfMeasure, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.objSalesunitOfMeasureIndex, rowIndex, cacheitemUnitOfMeasure, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.objSalesunitOfMeasureIndex, rowIndex);
                }

                Table.nativeSetDouble(tableNativePtr, columnInfo.vatPercentageIndex, rowIndex, object.realmGet$vatPercentage(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inventoryQuantityIndex, rowIndex, object.realmGet$inventoryQuantity(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.visibilityGroupIndex, rowIndex, object.realmGet$visibilityGroup(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inventoryStatusIndex, rowIndex, object.realmGet$inventoryStatus(), false);
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCampaignIndex, rowIndex, object.realmGet$isCampaign(), false);
                Boolean realmGet$isNew = object.realmGet$isNew();
                if (realmGet$isNew != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isNewIndex, rowIndex, realmGet$isNew, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isNewIndex, rowIndex, false);
                }
                String realmGet$subCategoryId = object.realmGet$subCategoryId();
                if (realmGet$subCategoryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subCategoryIdIndex, rowIndex, realmGet$subCategoryId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subCategoryIdIndex, rowIndex, false);
                }
                String realmGet$categoryId = object.realmGet$categoryId();
                if (realmGet$categoryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
                }
                Boolean realmGet$isDeleted = object.realmGet$isDeleted();
                if (realmGet$isDeleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedIndex, rowIndex, realmGet$isDeleted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isDeletedIndex, rowIndex, false);
                }
                Boolean realmGet$hasDeposit = object.realmGet$hasDeposit();
                if (realmGet$hasDeposit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasDepositIndex, rowIndex, realmGet$hasDeposit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasDepositIndex, rowIndex, false);
                }
                Boolean realmGet$qtyInKgFrom128Ean = object.realmGet$qtyInKgFrom128Ean();
                if (realmGet$qtyInKgFrom128Ean != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.qtyInKgFrom128EanIndex, rowIndex, realmGet$qtyInKgFrom128Ean, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.qtyInKgFrom128EanIndex, rowIndex, false);
                }
                Boolean realmGet$isDeposit = object.realmGet$isDeposit();
                if (realmGet$isDeposit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDepositIndex, rowIndex, realmGet$isDeposit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isDepositIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.costIndex, rowIndex, object.realmGet$cost(), false);

                // Same in-place-or-rebuild list rule as in insertOrUpdate.
                OsList itemVisualsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemVisualsIndex);
                RealmList<Visual> itemVisualsList = object.realmGet$itemVisuals();
                if (itemVisualsList != null && itemVisualsList.size() == itemVisualsOsList.size()) {
                    int objectsCount = itemVisualsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Visual itemVisualsItem = itemVisualsList.get(i);
                        Long cacheItemIndex = cache.get(itemVisualsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = VisualRealmProxy.insertOrUpdate(realm, itemVisualsItem, cache);
                        }
                        itemVisualsOsList.setRow(i, cacheItemIndex);
                    }
                } else {
                    // A size mismatch or a null list empties the stored list first.
                    itemVisualsOsList.removeAll();
                    if (itemVisualsList != null) {
                        for (Visual itemVisualsItem : itemVisualsList) {
                            Long cacheItemIndex = cache.get(itemVisualsItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = VisualRealmProxy.insertOrUpdate(realm, itemVisualsItem, cache);
                            }
                            itemVisualsOsList.addRow(cacheItemIndex);
                        }
                    }
                }
                OsList itemUnitOfMeasuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemUnitOfMeasuresIndex);
                RealmList<UnitOfMeasure> itemUnitOfMeasuresList = object.realmGet$itemUnitOfMeasures();
                if (itemUnitOfMeasuresList != null && itemUnitOfMeasuresList.size() == itemUnitOfMeasuresOsList.size()) {
                    int objectsCount = itemUnitOfMeasuresList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        UnitOfMeasure itemUnitOfMeasuresItem = itemUnitOfMeasuresList.get(i);
                        Long cacheItemIndex = cache.get(itemUnitOfMeasuresItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = UnitOfMeasureRealmProxy.insertOrUpdate(realm, itemUnitOfMeasuresItem, cache);
                        }
                        itemUnitOfMeasuresOsList.setRow(i, cacheItemIndex);
                    }
                } else {
                    itemUnitOfMeasuresOsList.removeAll();
                    if (itemUnitOfMeasuresList != null) {
                        for (UnitOfMeasure itemUnitOfMeasuresItem : itemUnitOfMeasuresList) {
                            Long cacheItemIndex = cache.get(itemUnitOfMeasuresItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = UnitOfMeasureRealmProxy.insertOrUpdate(realm, itemUnitOfMeasuresItem, cache);
                            }
                            itemUnitOfMeasuresOsList.addRow(cacheItemIndex);
                        }
                    }
                }
                String realmGet$search = object.realmGet$search();
                if (realmGet$search != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchIndex, rowIndex, realmGet$search, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.searchIndex, rowIndex, false);
                }
                String realmGet$searchDescription = object.realmGet$searchDescription();
                if (realmGet$searchDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchDescriptionIndex, rowIndex, realmGet$searchDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.searchDescriptionIndex, rowIndex, false);
                }
                String realmGet$searchDescriptionDiacritic = object.realmGet$searchDescriptionDiacritic();
                if (realmGet$searchDescriptionDiacritic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchDescriptionDiacriticIndex, rowIndex, realmGet$searchDescriptionDiacritic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.searchDescriptionDiacriticIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikedIndex, rowIndex, object.realmGet$isLiked(), false);
                Boolean realmGet$soldToCustomer = object.realmGet$soldToCustomer();
                if (realmGet$soldToCustomer != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.soldToCustomerIndex, rowIndex, realmGet$soldToCustomer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.soldToCustomerIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderIndex, rowIndex, object.realmGet$sortOrder(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenIndex, rowIndex, object.realmGet$isHidden(), false);

                // Brand link: from the cache or insertOrUpdate, cleared when null.
                Brand realmGet$brand = object.realmGet$brand();
                if (realmGet$brand != null) {
                    Long cachebrand = cache.get(realmGet$brand);
                    if (cachebrand == null) {
                        cachebrand = BrandRealmProxy.insertOrUpdate(realm, realmGet$brand, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.brandIndex, rowIndex, cachebrand, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.brandIndex, rowIndex);
                }

                Table.nativeSetDouble(tableNativePtr, columnInfo.recommendedPriceIndex, rowIndex, object.realmGet$recommendedPrice(), false);
                String realmGet$shipsFrom = object.realmGet$shipsFrom();
                if (realmGet$shipsFrom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shipsFromIndex, rowIndex, realmGet$shipsFrom, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shipsFromIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.productListLayoutTypeIndex, rowIndex, object.realmGet$productListLayoutType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPriceAdjustableIndex, rowIndex, object.realmGet$isPriceAdjustable(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minSalesPriceIndex, rowIndex, object.realmGet$minSalesPrice(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortOrderForNewItemsIndex, rowIndex, object.realmGet$sortOrderForNewItems(), false);
                String realmGet$nextAvailableDate = object.realmGet$nextAvailableDate();
                if (realmGet$nextAvailableDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nextAvailableDateIndex, rowIndex, realmGet$nextAvailableDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nextAvailableDateIndex, rowIndex, false);
                }

                // The visibility group list follows the in-place-or-rebuild rule.
                OsList visibilityGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.visibilityGroupsIndex);
                RealmList<VisibilityGroup> visibilityGroupsList = object.realmGet$visibilityGroups();
                if (visibilityGroupsList != null && visibilityGroupsList.size() == visibilityGroupsOsList.size()) {
                    int objectsCount = visibilityGroupsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        VisibilityGroup visibilityGroupsItem = visibilityGroupsList.get(i);
                        Long cacheItemIndex = cache.get(visibilityGroupsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = n1_2.m(realm, visibilityGroupsItem, cache);
                        }
                        visibilityGroupsOsList.setRow(i, cacheItemIndex);
                    }
                } else {
                    visibilityGroupsOsList.removeAll();
                    if (visibilityGroupsList != null) {
                        for (VisibilityGroup visibilityGroupsItem : visibilityGroupsList) {
                            Long cacheItemIndex = cache.get(visibilityGroupsItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = n1_2.m(realm, visibilityGroupsItem, cache);
                            }
                            visibilityGroupsOsList.addRow(cacheItemIndex);
                        }
                    }
                }
                // The attribute list follows the same rule.
                OsList attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attributesIndex);
                RealmList<ItemAttribute> attributesList = object.realmGet$attributes();
                if (attributesList != null && attributesList.size() == attributesOsList.size()) {
                    int objectsCount = attributesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ItemAttribute attributesItem = attributesList.get(i);
                        Long cacheItemIndex = cache.get(attributesItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = ItemAttributeRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                        }
                        attributesOsList.setRow(i, cacheItemIndex);
                    }
                } else {
                    attributesOsList.removeAll();
                    if (attributesList != null) {
                        for (ItemAttribute attributesItem : attributesList) {
                            Long cacheItemIndex = cache.get(attributesItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = ItemAttributeRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                            }
                            attributesOsList.addRow(cacheItemIndex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an unmanaged Item holding the values of realmObject, following links down to
     * maxDepth. Scalars are copied at every accepted depth, single links and list elements are
     * copied one level deeper by the linked types' own methods, and the cache maps a row reached
     * twice to one unmanaged object.
     */
    public static Item createDetachedCopy(Item realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input, or a depth past maxDepth, yields null; that is how single links beyond the
        // limit end up null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Each entry holds the unmanaged copy and the smallest depth at which it was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Item standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new Item();
            // The new object is cached before its links are followed, so a cycle back to this Item
            // returns this same object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth
            if (currentDepth >= cachedObject.minDepth) {
                return (Item) cachedObject.object;
            } else {
                // Example: first reached at depth 2, then at depth 1. The second visit refills the
                // same object with minDepth 1, so its lists can now go one level deeper.
                standaloneObject = (Item) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalar fields are read from the managed row and set on the unmanaged object one by one.
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$name(realmObject.realmGet$name());
        standaloneObject.realmSet$baseUnitOfMeasure(realmObject.realmGet$baseUnitOfMeasure());
        standaloneObject.realmSet$salesunitOfMeasure(realmObject.realmGet$salesunitOfMeasure());

        // Deep copy of objBaseUnitOfMeasure
        standaloneObject.realmSet$objBaseUnitOfMeasure(UnitOfMeasureRealmProxy.createDetachedCopy(realmObject.realmGet$objBaseUnitOfMeasure(), currentDepth + 1, maxDepth, cache));

        // Deep copy of objSalesunitOfMeasure
        standaloneObject.realmSet$objSalesunitOfMeasure(UnitOfMeasureRealmProxy.createDetachedCopy(realmObject.realmGet$objSalesunitOfMeasure(), currentDepth + 1, maxDepth, cache));
        standaloneObject.realmSet$vatPercentage(realmObject.realmGet$vatPercentage());
        standaloneObject.realmSet$inventoryQuantity(realmObject.realmGet$inventoryQuantity());
        standaloneObject.realmSet$visibilityGroup(realmObject.realmGet$visibilityGroup());
        standaloneObject.realmSet$inventoryStatus(realmObject.realmGet$inventoryStatus());
        standaloneObject.realmSet$description(realmObject.realmGet$description());
        standaloneObject.realmSet$isCampaign(realmObject.realmGet$isCampaign());
        standaloneObject.realmSet$isNew(realmObject.realmGet$isNew());
        standaloneObject.realmSet$subCategoryId(realmObject.realmGet$subCategoryId());
        standaloneObject.realmSet$categoryId(realmObject.realmGet$categoryId());
        standaloneObject.realmSet$isDeleted(realmObject.realmGet$isDeleted());
        standaloneObject.realmSet$hasDeposit(realmObject.realmGet$hasDeposit());
        standaloneObject.realmSet$qtyInKgFrom128Ean(realmObject.realmGet$qtyInKgFrom128Ean());
        standaloneObject.realmSet$isDeposit(realmObject.realmGet$isDeposit());
        standaloneObject.realmSet$cost(realmObject.realmGet$cost());
        // At maxDepth, lists are set to null rather than to empty lists, so a cut-off list can be
        // told apart from an empty one. Example with maxDepth 0: the Item gets its scalars, null
        // links and null lists.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$itemVisuals(null);
        } else {
            RealmList<Visual> manageditemVisualsList = realmObject.realmGet$itemVisuals();
            RealmList<Visual> standaloneitemVisualsList = new RealmList<Visual>();
            standaloneObject.realmSet$itemVisuals(standaloneitemVisualsList);
            // Elements are copied one level deeper and share the cache, so one row reached through
            // two lists becomes one unmanaged object.
            int nextDepth = currentDepth + 1;
            int size = manageditemVisualsList.size();
            for (int i = 0; i < size; i++) {
                Visual item = VisualRealmProxy.createDetachedCopy(manageditemVisualsList.get(i), nextDepth, maxDepth, cache);
                standaloneitemVisualsList.add(item);
            }
        }

        // Same depth cut-off for the unit-of-measure list.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$itemUnitOfMeasures(null);
        } else {
            RealmList<UnitOfMeasure> manageditemUnitOfMeasuresList = realmObject.realmGet$itemUnitOfMeasures();
            RealmList<UnitOfMeasure> standaloneitemUnitOfMeasuresList = new RealmList<UnitOfMeasure>();
            standaloneObject.realmSet$itemUnitOfMeasures(standaloneitemUnitOfMeasuresList);
            int nextDepth = currentDepth + 1;
            int size = manageditemUnitOfMeasuresList.size();
            for (int i = 0; i < size; i++) {
                UnitOfMeasure item = UnitOfMeasureRealmProxy.createDetachedCopy(manageditemUnitOfMeasuresList.get(i), nextDepth, maxDepth, cache);
                standaloneitemUnitOfMeasuresList.add(item);
            }
        }

        standaloneObject.realmSet$search(realmObject.realmGet$search());
        standaloneObject.realmSet$searchDescription(realmObject.realmGet$searchDescription());
        standaloneObject.realmSet$searchDescriptionDiacritic(realmObject.realmGet$searchDescriptionDiacritic());
        standaloneObject.realmSet$isLiked(realmObject.realmGet$isLiked());
        standaloneObject.realmSet$soldToCustomer(realmObject.realmGet$soldToCustomer());
        standaloneObject.realmSet$sortOrder(realmObject.realmGet$sortOrder());
        standaloneObject.realmSet$isHidden(realmObject.realmGet$isHidden());

        // Deep copy of brand
        standaloneObject.realmSet$brand(BrandRealmProxy.createDetachedCopy(realmObject.realmGet$brand(), currentDepth + 1, maxDepth, cache));
        standaloneObject.realmSet$recommendedPrice(realmObject.realmGet$recommendedPrice());
        standaloneObject.realmSet$shipsFrom(realmObject.realmGet$shipsFrom());
        standaloneObject.realmSet$productListLayoutType(realmObject.realmGet$productListLayoutType());
        standaloneObject.realmSet$isPriceAdjustable(realmObject.realmGet$isPriceAdjustable());
        standaloneObject.realmSet$minSalesPrice(realmObject.realmGet$minSalesPrice());
        standaloneObject.realmSet$sortOrderForNewItems(realmObject.realmGet$sortOrderForNewItems());
        standaloneObject.realmSet$nextAvailableDate(realmObject.realmGet$nextAvailableDate());
        // Same depth cut-off for visibility groups; each element goes through the call in the loop
        // with nextDepth and the shared cache.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$visibilityGroups(null);
        } else {
            RealmList<VisibilityGroup> managedvisibilityGroupsList = realmObject.realmGet$visibilityGroups();
            RealmList<VisibilityGroup> standalonevisibilityGroupsList = new RealmList<VisibilityGroup>();
            standaloneObject.realmSet$visibilityGroups(standalonevisibilityGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedvisibilityGroupsList.size();
            for (int i = 0; i < size; i++) {
                VisibilityGroup item = n1_2.f(managedvisibilityGroupsList.get(i), nextDepth, maxDepth, cache);
                standalonevisibilityGroupsList.add(item);
            }
        }

        // Same depth cut-off for attributes.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$attributes(null);
        } else {
            RealmList<ItemAttribute> managedattributesList = realmObject.realmGet$attributes();
            RealmList<ItemAttribute> standaloneattributesList = new RealmList<ItemAttribute>();
            standaloneObject.realmSet$attributes(standaloneattributesList);
            int nextDepth = currentDepth + 1;
            int size = managedattributesList.size();
            for (int i = 0; i < size; i++) {
                ItemAttribute item = ItemAttributeRealmProxy.createDetachedCopy(managedattributesList.get(i), nextDepth, maxDepth, cache);
                standaloneattributesList.add(item);
            }
        }

        // May be an object taken from the cache and refilled here, not always a new one.
        return standaloneObject;
    }

    /**
     * Writes every field of newObject over the existing row of realmObject in one step. Links and
     * list elements come from the cache or from copyOrUpdate with updateExisting forced to true; a
     * null link is written as null and a null list as an empty list. Returns realmObject, the
     * proxy on the updated row, not newObject.
     */
    static Item update(Realm realm, ItemColumnInfo columnInfo, Item realmObject, Item newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Item.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written as well; it equals the row's id, since copyOrUpdate found the row by
        // it.
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.baseUnitOfMeasureIndex, newObject.realmGet$baseUnitOfMeasure());
        builder.addString(columnInfo.salesunitOfMeasureIndex, newObject.realmGet$salesunitOfMeasure());

        UnitOfMeasure objBaseUnitOfMeasure = newObject.realmGet$objBaseUnitOfMeasure();
        if (objBaseUnitOfMeasure == null) {
            // A null link clears the column in the updated row.
            builder.addNull(columnInfo.objBaseUnitOfMeasureIndex);
        } else {
            UnitOfMeasure cacheitemUnitOfMeasure = (UnitOfMeasure) cache.get(objBaseUnitOfMeasure);
            if (cacheitemUnitOfMeasure != null) {
                builder.addObject(columnInfo.objBaseUnitOfMeasureIndex, cacheitemUnitOfMeasure);
            } else {
                // true here whatever the caller passed, so nested objects with matching ids are
                // updated rather than copied.
                builder.addObject(columnInfo.objBaseUnitOfMeasureIndex, UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.getSchema().getColumnInfo(UnitOfMeasure.class), objBaseUnitOfMeasure, true, cache, flags));
            }
        }

        UnitOfMeasure objSalesunitOfMeasure = newObject.realmGet$objSalesunitOfMeasure();
        if (objSalesunitOfMeasure == null) {
            builder.addNull(columnInfo.objSalesunitOfMeasureIndex);
        } else {
            UnitOfMeasure cacheitemUnitOfMeasure = (UnitOfMeasure) cache.get(objSalesunitOfMeasure);
            if (cacheitemUnitOfMeasure != null) {
                builder.addObject(columnInfo.objSalesunitOfMeasureIndex, cacheitemUnitOfMeasure);
            } else {
                builder.addObject(columnInfo.objSalesunitOfMeasureIndex, UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.getSchema().getColumnInfo(UnitOfMeasure.class), objSalesunitOfMeasure, true, cache, flags));
            }
        }
        builder.addDouble(columnInfo.vatPercentageIndex, newObject.realmGet$vatPercentage());
        builder.addInteger(columnInfo.inventoryQuantityIndex, newObject.realmGet$inventoryQuantity());
        builder.addInteger(columnInfo.visibilityGroupIndex, newObject.realmGet$visibilityGroup());
        builder.addInteger(columnInfo.inventoryStatusIndex, newObject.realmGet$inventoryStatus());
        builder.addString(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.addBoolean(columnInfo.isCampaignIndex, newObject.realmGet$isCampaign());
        builder.addBoolean(columnInfo.isNewIndex, newObject.realmGet$isNew());
        builder.addString(columnInfo.subCategoryIdIndex, newObject.realmGet$subCategoryId());
        builder.addString(columnInfo.categoryIdIndex, newObject.realmGet$categoryId());
        builder.addBoolean(columnInfo.isDeletedIndex, newObject.realmGet$isDeleted());
        builder.addBoolean(columnInfo.hasDepositIndex, newObject.realmGet$hasDeposit());
        builder.addBoolean(columnInfo.qtyInKgFrom128EanIndex, newObject.realmGet$qtyInKgFrom128Ean());
        builder.addBoolean(columnInfo.isDepositIndex, newObject.realmGet$isDeposit());
        builder.addDouble(columnInfo.costIndex, newObject.realmGet$cost());

        RealmList<Visual> itemVisualsList = newObject.realmGet$itemVisuals();
        if (itemVisualsList != null) {
            // The managed elements are collected first and given to the builder as one list, which
            // replaces the stored one.
            RealmList<Visual> itemVisualsManagedCopy = new RealmList<Visual>();
            for (int i = 0; i < itemVisualsList.size(); i++) {
                Visual itemVisualsItem = itemVisualsList.get(i);
                Visual cacheitemVisuals = (Visual) cache.get(itemVisualsItem);
                if (cacheitemVisuals != null) {
                    itemVisualsManagedCopy.add(cacheitemVisuals);
                } else {
                    itemVisualsManagedCopy.add(VisualRealmProxy.copyOrUpdate(realm, (VisualRealmProxy.VisualColumnInfo) realm.getSchema().getColumnInfo(Visual.class), itemVisualsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.itemVisualsIndex, itemVisualsManagedCopy);
        } else {
            // A null source list becomes an empty list, so the stored links are cleared rather
            // than kept.
            builder.addObjectList(columnInfo.itemVisualsIndex, new RealmList<Visual>());
        }

        RealmList<UnitOfMeasure> itemUnitOfMeasuresList = newObject.realmGet$itemUnitOfMeasures();
        if (itemUnitOfMeasuresList != null) {
            RealmList<UnitOfMeasure> itemUnitOfMeasuresManagedCopy = new RealmList<UnitOfMeasure>();
            for (int i = 0; i < itemUnitOfMeasuresList.size(); i++) {
                UnitOfMeasure itemUnitOfMeasuresItem = itemUnitOfMeasuresList.get(i);
                UnitOfMeasure cacheitemUnitOfMeasures = (UnitOfMeasure) cache.get(itemUnitOfMeasuresItem);
                if (cacheitemUnitOfMeasures != null) {
                    itemUnitOfMeasuresManagedCopy.add(cacheitemUnitOfMeasures);
                } else {
                    itemUnitOfMeasuresManagedCopy.add(UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.getSchema().getColumnInfo(UnitOfMeasure.class), itemUnitOfMeasuresItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.itemUnitOfMeasuresIndex, itemUnitOfMeasuresManagedCopy);
        } else {
            // Null becomes an empty list here too.
            builder.addObjectList(columnInfo.itemUnitOfMeasuresIndex, new RealmList<UnitOfMeasure>());
        }
        builder.addString(columnInfo.searchIndex, newObject.realmGet$search());
        builder.addString(columnInfo.searchDescriptionIndex, newObject.realmGet$searchDescription());
        builder.addString(columnInfo.searchDescriptionDiacriticIndex, newObject.realmGet$searchDescriptionDiacritic());
        builder.addBoolean(columnInfo.isLikedIndex, newObject.realmGet$isLiked());
        builder.addBoolean(columnInfo.soldToCustomerIndex, newObject.realmGet$soldToCustomer());
        builder.addInteger(columnInfo.sortOrderIndex, newObject.realmGet$sortOrder());
        builder.addBoolean(columnInfo.isHiddenIndex, newObject.realmGet$isHidden());

        // Brand
        Brand brandObj = newObject.realmGet$brand();
        if (brandObj == null) {
            builder.addNull(columnInfo.brandIndex);
        } else {
            // Brand: a cached managed object, or copyOrUpdate with updateExisting true.
            Brand cachebrand = (Brand) cache.get(brandObj);
            if (cachebrand != null) {
                builder.addObject(columnInfo.brandIndex, cachebrand);
            } else {
                builder.addObject(columnInfo.brandIndex, BrandRealmProxy.copyOrUpdate(realm, (BrandRealmProxy.BrandColumnInfo) realm.getSchema().getColumnInfo(Brand.class), brandObj, true, cache, flags));
            }
        }

        builder.addDouble(columnInfo.recommendedPriceIndex, newObject.realmGet$recommendedPrice());
        builder.addString(columnInfo.shipsFromIndex, newObject.realmGet$shipsFrom());
        builder.addInteger(columnInfo.productListLayoutTypeIndex, newObject.realmGet$productListLayoutType());
        builder.addBoolean(columnInfo.isPriceAdjustableIndex, newObject.realmGet$isPriceAdjustable());
        builder.addDouble(columnInfo.minSalesPriceIndex, newObject.realmGet$minSalesPrice());
        builder.addInteger(columnInfo.sortOrderForNewItemsIndex, newObject.realmGet$sortOrderForNewItems());
        builder.addString(columnInfo.nextAvailableDateIndex, newObject.realmGet$nextAvailableDate());

        RealmList<VisibilityGroup> visibilityGroupsList = newObject.realmGet$visibilityGroups();
        if (visibilityGroupsList != null) {
            // Cached elements are reused; the rest go through the call in the else branch with
            // updateExisting true.
            RealmList<VisibilityGroup> visibilityGroupsManagedCopy = new RealmList<VisibilityGroup>();
            for (int i = 0; i < visibilityGroupsList.size(); i++) {
                VisibilityGroup visibilityGroupsItem = visibilityGroupsList.get(i);
                VisibilityGroup cachevisibilityGroups = (VisibilityGroup) cache.get(visibilityGroupsItem);
                if (cachevisibilityGroups != null) {
                    visibilityGroupsManagedCopy.add(cachevisibilityGroups);
                } else {
                    visibilityGroupsManagedCopy.add(n1_2.d(realm, (n1_2.a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class), visibilityGroupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.visibilityGroupsIndex, visibilityGroupsManagedCopy);
        } else {
            // Null becomes an empty list.
            builder.addObjectList(columnInfo.visibilityGroupsIndex, new RealmList<VisibilityGroup>());
        }

        RealmList<ItemAttribute> attributesList = newObject.realmGet$attributes();
        if (attributesList != null) {
            RealmList<ItemAttribute> attributesManagedCopy = new RealmList<ItemAttribute>();
            for (int i = 0; i < attributesList.size(); i++) {
                ItemAttribute attributesItem = attributesList.get(i);
                ItemAttribute cacheattributes = (ItemAttribute) cache.get(attributesItem);
                if (cacheattributes != null) {
                    attributesManagedCopy.add(cacheattributes);
                } else {
                    attributesManagedCopy.add(ItemAttributeRealmProxy.copyOrUpdate(realm, (ItemAttributeRealmProxy.ItemAttributeColumnInfo) realm.getSchema().getColumnInfo(ItemAttribute.class), attributesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.attributesIndex, attributesManagedCopy);
        } else {
            // Null becomes an empty list.
            builder.addObjectList(columnInfo.attributesIndex, new RealmList<ItemAttribute>());
        }

        // Everything collected above replaces the row's values in a single write.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the object is no longer valid. Otherwise it lists every field
     * as {name:value} between "Item = proxy[" and "]", showing links only by type name or null and
     * lists by element count, for example {itemVisuals:RealmList<Visual>[3]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Item = proxy[");
        stringBuilder.append("{id:");
        // Each nullable getter is called twice, once for the check and once for the value, and
        // both calls read the row.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baseUnitOfMeasure:");
        stringBuilder.append(realmGet$baseUnitOfMeasure() != null ? realmGet$baseUnitOfMeasure() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salesunitOfMeasure:");
        stringBuilder.append(realmGet$salesunitOfMeasure() != null ? realmGet$salesunitOfMeasure() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{objBaseUnitOfMeasure:");
        stringBuilder.append(realmGet$objBaseUnitOfMeasure() != null ? "UnitOfMeasure" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{objSalesunitOfMeasure:");
        stringBuilder.append(realmGet$objSalesunitOfMeasure() != null ? "UnitOfMeasure" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vatPercentage:");
        stringBuilder.append(realmGet$vatPercentage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryQuantity:");
        stringBuilder.append(realmGet$inventoryQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibilityGroup:");
        stringBuilder.append(realmGet$visibilityGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryStatus:");
        stringBuilder.append(realmGet$inventoryStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCampaign:");
        stringBuilder.append(realmGet$isCampaign());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNew:");
        stringBuilder.append(realmGet$isNew() != null ? realmGet$isNew() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subCategoryId:");
        stringBuilder.append(realmGet$subCategoryId() != null ? realmGet$subCategoryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(realmGet$categoryId() != null ? realmGet$categoryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDeleted:");
        stringBuilder.append(realmGet$isDeleted() != null ? realmGet$isDeleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasDeposit:");
        stringBuilder.append(realmGet$hasDeposit() != null ? realmGet$hasDeposit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        // The label is the column name, not the field name.
        stringBuilder.append("{qtpMgEhOhqh189Fxg:");
        stringBuilder.append(realmGet$qtyInKgFrom128Ean() != null ? realmGet$qtyInKgFrom128Ean() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDeposit:");
        stringBuilder.append(realmGet$isDeposit() != null ? realmGet$isDeposit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cost:");
        stringBuilder.append(realmGet$cost());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemVisuals:");
        // Only the size is shown, so no list element is read.
        stringBuilder.append("RealmList<Visual>[").append(realmGet$itemVisuals().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemUnitOfMeasures:");
        stringBuilder.append("RealmList<UnitOfMeasure>[").append(realmGet$itemUnitOfMeasures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{search:");
        stringBuilder.append(realmGet$search() != null ? realmGet$search() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{searchDescription:");
        stringBuilder.append(realmGet$searchDescription() != null ? realmGet$searchDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{searchDescriptionDiacritic:");
        stringBuilder.append(realmGet$searchDescriptionDiacritic() != null ? realmGet$searchDescriptionDiacritic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLiked:");
        stringBuilder.append(realmGet$isLiked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{soldToCustomer:");
        stringBuilder.append(realmGet$soldToCustomer() != null ? realmGet$soldToCustomer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortOrder:");
        stringBuilder.append(realmGet$sortOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHidden:");
        stringBuilder.append(realmGet$isHidden());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand:");
        stringBuilder.append(realmGet$brand() != null ? "Brand" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recommendedPrice:");
        stringBuilder.append(realmGet$recommendedPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shipsFrom:");
        stringBuilder.append(realmGet$shipsFrom() != null ? realmGet$shipsFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productListLayoutType:");
        stringBuilder.append(realmGet$productListLayoutType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPriceAdjustable:");
        stringBuilder.append(realmGet$isPriceAdjustable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minSalesPrice:");
        stringBuilder.append(realmGet$minSalesPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortOrderForNewItems:");
        stringBuilder.append(realmGet$sortOrderForNewItems());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextAvailableDate:");
        stringBuilder.append(realmGet$nextAvailableDate() != null ? realmGet$nextAvailableDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibilityGroups:");
        stringBuilder.append("RealmList<VisibilityGroup>[").append(realmGet$visibilityGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attributes:");
        stringBuilder.append("RealmList<ItemAttribute>[").append(realmGet$attributes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that other proxies and the realm use to reach this object's row and realm,
     * as the setters here do with linked objects.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name and the object key, so the hash follows the row
     * rather than the field values, and proxies that equals treats as equal get the same hash.
     */
    @Override
    public int hashCode() {
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // 17 and 31 are the usual seed and multiplier for combining fields.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: for key 0x100000002, 0x100000002 ^ 0x1 = 0x100000003,
        // and the int cast keeps 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only for the same row of the same table in the same realm file, at the
     * same version and frozen state; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so a plain Item is never equal to a proxy, even
        // with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        ItemRealmProxy aItem = (ItemRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aItem.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // A frozen proxy never equals a live one of the same row.
        if (proxyState.getRealm$realm().isFrozen() != aItem.proxyState.getRealm$realm().isFrozen()) return false;
        // Version IDs must match too, so proxies taken from two snapshots of the same row compare
        // unequal while their hashCode stays the same.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aItem.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getObjectKey() != aItem.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
