/*
 * Moves a Realm database whose stored schema version is below 47 onto the current model, working
 * on untyped DynamicRealm objects. migrate runs one fixed, linear sequence. It creates any class
 * that is missing and empties some tables so a field can become their primary key. It adds missing
 * fields, converts field types through a temporary field and a per-row transform, renames fields
 * and marks fields required. Almost every step is wrapped in invokeIfFieldMissing or
 * invokeIfFieldExists, so a change that a given schema already has is skipped. Classes are created
 * before the steps that link to them: Brand, VisibilityGroup, ItemAttribute, PreOrderCampaignLine,
 * Address and Contact all come first. Lambdas return Unit because the wrappers take Kotlin
 * Function1.
 */
package com.aldatix.shared.utils;

import io.realm.RealmFieldType;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Realm calls migrate once, while opening a file whose stored version is older than the configured
 * one, and the schema object handed in is edited in place. The class keeps no state of its own.
 * equals and hashCode are overridden so that separate instances count as the same migration.
 */
public final class RealmSchemaMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // One schema object is read here and reused by every step. Classes created early in the
        // method are therefore visible to the later schema.get lookups in the same run.
        RealmSchema schema = realm.getSchema();
        // Every step below sits inside this single check, so a database that was already at
        // version 47 or above passes through with no change. The null test only guards the schema
        // handle itself.
        if(schema != null && oldVersion < 47){
           // Contact is built only when the class is absent, so an existing Contact keeps its
           // columns and is dealt with only by the required-field pass near the end.
           if(schema.get("Contact") == null){
                RealmObjectSchema contactSchema = schema.create("Contact");
                if(contactSchema != null){
                    contactSchema.addField("systemId", String.class);
                    // For a class created a moment ago, a plain addField never makes systemId the
                    // primary key, so this branch is always taken on the creation path. It empties
                    // the table and then turns systemId into the key, using the same
                    // empty-then-key pattern as the later blocks.
                    if(!contactSchema.isPrimaryKey("systemId")) {
                        // Rows are deleted before systemId becomes the key so that no existing
                        // values can collide when the primary key is added. Here the class is
                        // brand new and holds no rows.
                        realm.where(schema.get("Contact").getClassName()).findAll().deleteAllFromRealm();
                        // removeColumn adds a primary key on the name passed in; it does not drop
                        // anything. If systemId were missing, the table would still be emptied but
                        // no key would be set.
                        invokeIfFieldExists(contactSchema, "systemId", (String fieldName) -> removeColumn(contactSchema, fieldName));
                    }
                    // A String.class field is nullable when added, so each of these Contact fields
                    // is switched to required right after it is created. A new Contact therefore
                    // stores an empty value rather than null in each of these columns.
                    contactSchema
                            .addField("no", String.class)
                            .setRequired("no", true);
                    contactSchema
                            .addField("name", String.class)
                            .setRequired("name", true);
                    contactSchema
                            .addField("address", String.class)
                            .setRequired("address", true);
                    contactSchema
                            .addField("city", String.class)
                            .setRequired("city", true);
                    contactSchema
                            .addField("phoneNo", String.class)
                            .setRequired("phoneNo", true);
                    contactSchema
                            .addField("countryRegionCode", String.class)
                            .setRequired("countryRegionCode", true);
                    contactSchema
                            .addField("email", String.class)
                            .setRequired("email", true);
                }
            }

            // The Address fields below are added as nullable strings. The Address pass at the end
            // of migrate runs on this new class too and marks each of them required, so a freshly
            // created Address ends with non-null strings and an int id key.
            RealmObjectSchema addressSchema = schema.get("Address");
            if(addressSchema == null){
                addressSchema = schema.create("Address");
                if(addressSchema != null){
                    // int.class gives a primitive, non-nullable column, and PRIMARY_KEY makes id
                    // the unique key of Address from the start, so Address never goes through the
                    // empty-then-key path.
                    addressSchema
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY);
                    addressSchema
                            .addField("address", String.class)
                            .addField("city", String.class);
                    addressSchema.addField("code", String.class);
                    addressSchema.addField("country", String.class);
                            addressSchema.addField("countryRegionCode",String.class);
                    addressSchema.addField("mail", String.class);
                    addressSchema.addField("name", String.class);
                    addressSchema.addField("phone", String.class);
                    addressSchema.addField("postCode", String.class);
                }
            }
            // userId is both the primary key and required, while code and name are required but
            // not keys.
            RealmObjectSchema userWithoutAccountSchema = schema.get("UserWithoutAccount");
            if(userWithoutAccountSchema == null) {
                userWithoutAccountSchema = schema.create("UserWithoutAccount");
                if(userWithoutAccountSchema != null) {
                    userWithoutAccountSchema
                            .addField("code", String.class)
                            .setRequired("code", true);
                    userWithoutAccountSchema
                            .addField("name", String.class)
                            .setRequired("name", true);
                    // setRequired on the key field keeps userId from being null, so at most one
                    // row can have any given userId and none can lack one.
                    userWithoutAccountSchema
                            .addField("userId", String.class, FieldAttribute.PRIMARY_KEY)
                            .setRequired("userId", true);
                }
            }
            // Brand is created with code as an ordinary column. The Brand block further down sees
            // that code is not the key, empties the table and makes code the key, so a new Brand
            // still ends keyed by code. It must exist before Item's brand link is added.
            RealmObjectSchema brandSchema = schema.get("Brand");
            if(brandSchema == null){
                brandSchema = schema.create("Brand");
                if(brandSchema != null){
                    brandSchema.addField("code", String.class);
                    brandSchema.addField("description", String.class);
                    brandSchema.addField("visualUrl", String.class);
                }
            }

            // PreOrderCampaignLine has to exist before PreOrderCampaignHeader, because the
            // header's preOrderCampaignLines list is typed by this class.
            RealmObjectSchema preOrderCampaignLine = schema.get("PreOrderCampaignLine");
            if(preOrderCampaignLine == null){
                preOrderCampaignLine = schema.create("PreOrderCampaignLine");
                if(preOrderCampaignLine != null){
                    preOrderCampaignLine.addField("headerNo", String.class);
                    preOrderCampaignLine.addField("itemId", String.class);
                    // lineNo and sortOrder use int.class and price uses double.class, so they are
                    // non-nullable primitives. The date fields are kept as plain nullable strings.
                    preOrderCampaignLine.addField("lineNo", int.class);
                    preOrderCampaignLine.addField("price", double.class);
                    preOrderCampaignLine.addField("unitOfMeasureCode", String.class);
                    preOrderCampaignLine.addField("deliveryDateStart", String.class);
                    preOrderCampaignLine.addField("deliveryDateEnd", String.class);
                    preOrderCampaignLine.addField("orderDateStart", String.class);
                    preOrderCampaignLine.addField("orderDateEnd", String.class);
                    preOrderCampaignLine.addField("updatedAt", String.class);
                    preOrderCampaignLine.addField("sortOrder", int.class);
                }
            }
            RealmObjectSchema preOrderCampaignHeader = schema.get("PreOrderCampaignHeader");
            if(preOrderCampaignHeader == null){
                preOrderCampaignHeader = schema.create("PreOrderCampaignHeader");
                if(preOrderCampaignHeader != null){
                    preOrderCampaignHeader.addField("no", String.class, FieldAttribute.PRIMARY_KEY);
                    preOrderCampaignHeader.addField("name", String.class);
                    preOrderCampaignHeader.addField("results", int.class);
                    preOrderCampaignHeader.addField("active", boolean.class);
                    preOrderCampaignHeader.addField("sortOrder", int.class);
                    // The lookup returns the line class created just above, or the one that
                    // already existed. It is read through realm.getSchema() instead of the local
                    // schema variable, and both refer to the same database.
                    preOrderCampaignHeader.addRealmListField("preOrderCampaignLines", realm.getSchema().get("PreOrderCampaignLine"));
                }
            }
            // VisibilityGroup is created before Item's visibilityGroups list and Customer's
            // allowedVisibilityGroups list, which both point at this class.
            RealmObjectSchema visibilityGroup = schema.get("VisibilityGroup");
            if(visibilityGroup == null){
                visibilityGroup = schema.create("VisibilityGroup");
                if(visibilityGroup != null) {
                    visibilityGroup.addField("visibilityGroupId", String.class, FieldAttribute.PRIMARY_KEY);
                    visibilityGroup.addField("name", String.class);
                }
            }

            // SyncStatus is created before the key-conversion blocks below. Once it exists, their
            // schema.get("SyncStatus") checks find it and its rows are cleared along with the
            // emptied table.
            RealmObjectSchema sycStatus = schema.get("SyncStatus");
            if(sycStatus == null){
                sycStatus = schema.create("SyncStatus");
                if(sycStatus != null) {
                    sycStatus.addField("syncId", String.class, FieldAttribute.PRIMARY_KEY);
                    // completedDate and startDate are long columns rather than strings, unlike the
                    // date fields of PreOrderCampaignLine.
                    sycStatus.addField("completedDate", long.class);
                    sycStatus.addField("startDate", long.class);
                    sycStatus.addField("page", int.class);
                    sycStatus.addField("language", String.class);
                }
            }

            // DBMaintenanceOperationStatus is keyed by operationId. totalObjectCount and
            // remainingObjectCount are non-nullable ints, so existing rows would read 0.
            RealmObjectSchema dbMaintenanceOperation = schema.get("DBMaintenanceOperationStatus");
            if(dbMaintenanceOperation == null){
                dbMaintenanceOperation = schema.create("DBMaintenanceOperationStatus");
                if(dbMaintenanceOperation != null){
                    dbMaintenanceOperation.addField("operationId", String.class, FieldAttribute.PRIMARY_KEY);
                    dbMaintenanceOperation.addField("startDate", long.class);
                    dbMaintenanceOperation.addField("endDate", long.class);
                    dbMaintenanceOperation.addField("message", String.class);
                    dbMaintenanceOperation.addField("totalObjectCount", int.class);
                    dbMaintenanceOperation.addField("remainingObjectCount", int.class);
                }
            }

            // id is added as a plain int here. The ItemAttribute block below empties the table and
            // makes id the primary key. The class must exist before Item's attributes list links
            // to it.
            RealmObjectSchema itemAttribute = schema.get("ItemAttribute");
            if(itemAttribute == null){
                itemAttribute = schema.create("ItemAttribute");
                if(itemAttribute != null){
                    itemAttribute.addField("id", int.class);
                    itemAttribute.addField("name", String.class);
                    itemAttribute.addField("visualUrl", String.class);
                    itemAttribute.addField("sortOrder", int.class);
                }
            }

            RealmObjectSchema todayHeader = schema.get("TodayHeader");
           if(todayHeader == null) {
               todayHeader = schema.create("TodayHeader");
               if(todayHeader != null){
                   todayHeader.addField("isMain", boolean.class);
                   todayHeader.addField("type", int.class);
                   // url is the primary key and is required, so every TodayHeader row needs a
                   // distinct, non-null url. The remaining fields are ordinary columns.
                   todayHeader.addField("url", String.class, FieldAttribute.PRIMARY_KEY)
                           .setRequired("url", true);
                   todayHeader.addField("sortOrder", int.class);
                   todayHeader.addField("value", String.class);
                   todayHeader.addField("dataType", int.class);
                   todayHeader.addField("title", String.class);
                   todayHeader.addField("desc", String.class);
               }
           }

            // TimeTrackingEntryType is created with systemId as a plain String column. The block
            // starting at the second lookup of this class then turns systemId into the key.
            RealmObjectSchema timeTrackingEntryType = schema.get("TimeTrackingEntryType");
            if(timeTrackingEntryType == null) {
                timeTrackingEntryType = schema.create("TimeTrackingEntryType");
                if(timeTrackingEntryType != null){
                    timeTrackingEntryType.addField("systemId", String.class);
                    timeTrackingEntryType.addField("description", String.class);
                    timeTrackingEntryType.addField("code", String.class);
                    timeTrackingEntryType.addField("parentCode", String.class);
                }
            }

            RealmObjectSchema itemLocationInventory = schema.get("ItemLocationInventory");
            if(itemLocationInventory == null) {
                itemLocationInventory = schema.create("ItemLocationInventory");
                if(itemLocationInventory != null){
                    // ItemLocationInventory is keyed by a String id from the start.
                    // inventoryStatus is stored as a double, the same type as inventoryQuantity.
                    itemLocationInventory.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
                    itemLocationInventory.addField("itemId", String.class);
                    itemLocationInventory.addField("locationCode", String.class);
                    itemLocationInventory.addField("inventoryQuantity", double.class);
                    itemLocationInventory.addField("inventoryStatus", double.class);
                    itemLocationInventory.addField("deleted", boolean.class);
                }
            }

            // This runs on every path, whether the class was just created above or already
            // existed. In either case, if systemId is not yet the key, the table is emptied before
            // the key is added.
            RealmObjectSchema timeTrackingEntryTypeSchema = schema.get("TimeTrackingEntryType");
            if(timeTrackingEntryTypeSchema != null && !timeTrackingEntryTypeSchema.isPrimaryKey("systemId")){
                // Deleting every row first means no duplicate or null systemId values remain when
                // addPrimaryKey runs on the now-empty table.
                realm.where(schema.get("TimeTrackingEntryType").getClassName()).findAll().deleteAllFromRealm();
                // removeFieldY adds a primary key on systemId; the field stays in place. If
                // systemId is absent the table is still emptied, but no key is set.
                invokeIfFieldExists(timeTrackingEntryTypeSchema, "systemId", (String fieldName) -> removeFieldY(timeTrackingEntryTypeSchema, fieldName));
                // The null check keeps this step from calling getClassName() on a null lookup. The same guard
                // repeats in each of the blocks below.
                if(schema.get("SyncStatus") != null){
                    realm.where(schema.get("SyncStatus").getClassName()).findAll().deleteAllFromRealm();
                }
            }

            // Brand follows the same sequence: empty the table, make code the key, then clear
            // SyncStatus. The lambda captures brand, so the variable has to stay effectively
            // final.
            RealmObjectSchema brand = schema.get("Brand");
            if(brand != null && !brand.isPrimaryKey("code")){
                realm.where(schema.get("Brand").getClassName()).findAll().deleteAllFromRealm();
                invokeIfFieldExists(brand, "code", (String fieldName) -> removeFieldZ(brand, fieldName));
                if(schema.get("SyncStatus") != null){
                    realm.where(schema.get("SyncStatus").getClassName()).findAll().deleteAllFromRealm();
                }
            }

            // ItemAttribute.id becomes the primary key through removeField, which calls
            // addPrimaryKey. Because id is an int, the rows must be removed first so that no
            // repeated id values are left, including the 0 that rows with no value would hold.
            RealmObjectSchema itemAttributeSchema = schema.get("ItemAttribute");
            if(itemAttributeSchema != null && !itemAttributeSchema.isPrimaryKey("id")){
                realm.where(schema.get("ItemAttribute").getClassName()).findAll().deleteAllFromRealm();
                invokeIfFieldExists(itemAttributeSchema, "id", (String fieldName) -> removeField(itemAttributeSchema, fieldName));
                if(schema.get("SyncStatus") != null){
                    realm.where(schema.get("SyncStatus").getClassName()).findAll().deleteAllFromRealm();
                }
            }
            // Visual is not created in this method. If it is absent the whole block is skipped,
            // and the later Visual sortOrder step is skipped as well.
            RealmObjectSchema visualSchema = schema.get("Visual");
            if(visualSchema != null) {
                if (!visualSchema.isPrimaryKey("url")) {
                    realm.where(schema.get("Visual").getClassName()).findAll().deleteAllFromRealm();
                    // removeAndRequireField turns url into the key and also marks it required in
                    // the same chain.
                    invokeIfFieldExists(visualSchema, "url", (String fieldName) -> removeAndRequireField(visualSchema, fieldName));
                    if (schema.get("SyncStatus") != null) {
                        realm.where(schema.get("SyncStatus").getClassName()).findAll().deleteAllFromRealm();
                    }
                }
                // These two run whether or not the key branch above was taken. Example: if url was
                // already the key, the branch is skipped and url is made required only here; if
                // the branch ran, url is already required and the call repeats it. Any exception
                // is printed and the migration goes on.
                invokeIfFieldExists(visualSchema, "isMain", (String fieldName) -> requireField(visualSchema, fieldName));
                invokeIfFieldExists(visualSchema, "url", (String fieldName) -> requireFieldSafely(visualSchema, fieldName));
            }


          // Each LastPrice field is added only when missing. type is added as a primitive int and
          // quantity as a primitive double, so existing rows read 0 and 0.0; unitCode is added as
          // a nullable string.
          RealmObjectSchema lastPriceSchema = schema.get("LastPrice");
          if(lastPriceSchema != null){
              invokeIfFieldMissing(lastPriceSchema, "type", (String fieldName) -> addIntColumn(lastPriceSchema, fieldName));
              invokeIfFieldMissing(lastPriceSchema, "quantity", (String fieldName) -> addDoubleField(lastPriceSchema, fieldName));
              invokeIfFieldMissing(lastPriceSchema, "unitCode", (String fieldName) -> addUnitCodeField(lastPriceSchema, fieldName));

          }
          // A PreOrderCampaignHeader created earlier in this run already has sortOrder, so this
          // add only affects a class that existed before.
          RealmObjectSchema preOrderCampaignHeaderSchema = schema.get("PreOrderCampaignHeader");
          if(preOrderCampaignHeaderSchema != null){
              invokeIfFieldMissing(preOrderCampaignHeaderSchema, "sortOrder", (String fieldName) -> addIntValueField(preOrderCampaignHeaderSchema, fieldName));
          }
          RealmObjectSchema visual = schema.get("Visual");
          if(visual != null){
              invokeIfFieldMissing(visual, "sortOrder", (String fieldName) -> addIntCountField(visual, fieldName));
          }
          // The order matters. If discountPercentage is missing, it is first added as an int and
          // then converted to a double by the exists step at the end of this block. The field
          // therefore always ends as a required double, whether it was new or was an existing int.
          RealmObjectSchema preOrderCampaignLineSchema = schema.get("PreOrderCampaignLine");
          if(preOrderCampaignLineSchema != null){
              invokeIfFieldMissing(preOrderCampaignLineSchema, "sortOrder", (String fieldName) -> addIntQuantityField(preOrderCampaignLineSchema, fieldName));
              invokeIfFieldMissing(preOrderCampaignLineSchema, "discountPercentage", (String fieldName) -> addIntOrderField(preOrderCampaignLineSchema, fieldName));
              invokeIfFieldMissing(preOrderCampaignLineSchema, "salesPrice", (String fieldName) -> addDoublePriceField(preOrderCampaignLineSchema, fieldName));
              invokeIfFieldExists(preOrderCampaignLineSchema, "discountPercentage", (String fieldName) -> convertIntToDoubleDiscount(preOrderCampaignLineSchema, fieldName));
          }
          // Every Item step checks its own field, so a partly migrated Item only gets the pieces
          // it lacks. The brand, visibilityGroups and attributes links rely on Brand,
          // VisibilityGroup and ItemAttribute having been created earlier in this method.
          RealmObjectSchema itemSchema = schema.get("Item");
          if(itemSchema != null){

              // vatPercentage is changed only if it is still stored as an INTEGER, and isCampaign
              // only if it is still a STRING. A field that already has the new type is left as it
              // is.
              invokeIfFieldExists(itemSchema, "vatPercentage", (String fieldName) -> convertVatPercentage(itemSchema, fieldName));
              invokeIfFieldExists(itemSchema, "isCampaign", (String fieldName) -> convertStringToCampaignFlag(itemSchema, fieldName));
              // The transform writes false into isLiked for every existing Item row at the moment
              // the field is added.
              invokeIfFieldMissing(itemSchema, "isLiked", (String fieldName) -> addBooleanFieldWithTransform(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "sortOrder", (String fieldName) -> addIntOrderColumn(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "isHidden", (String fieldName) -> addBooleanColumn(itemSchema, fieldName));
              // visibilityGroup, a single int, and visibilityGroups, a list of VisibilityGroup
              // objects, are separate fields, and both are added when missing.
              invokeIfFieldMissing(itemSchema, "visibilityGroup", (String fieldName) -> addIntValueColumn(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "brand", (String fieldName) -> linkBrand(itemSchema, schema, fieldName));
              invokeIfFieldMissing(itemSchema, "visibilityGroups", (String fieldName) -> linkVisibilityGroup(itemSchema, schema, fieldName));
              invokeIfFieldMissing(itemSchema, "recommendedPrice", (String fieldName) -> addDoubleSortField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "shipsFrom", (String fieldName) -> addStringNameField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "attributes", (String fieldName) -> linkItemAttribute(itemSchema, schema, fieldName));
              invokeIfFieldMissing(itemSchema, "nextAvailableDate", (String fieldName) -> addStringSalesField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "searchDescriptionDiacritic", (String fieldName) -> addStringHeaderField(itemSchema, fieldName));
              // Runs before the productListLayoutType add just below, and that order decides which
              // branch of migrateProductListLayout fires.
              invokeIfFieldExists(itemSchema, "layoutType", (String fieldName) -> migrateProductListLayout(this, itemSchema, fieldName));
              // If layoutType was renamed just above, productListLayoutType now exists and this
              // add is skipped. It only adds a fresh int field when neither name was present.
              invokeIfFieldMissing(itemSchema, "productListLayoutType", (String fieldName) -> addIntSortField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "isPriceAdjustable", (String fieldName) -> addBooleanFlagField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "minSalesPrice", (String fieldName) -> addDoubleQuantityField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "sortOrderForNewItems", (String fieldName) -> addIntCodeField(itemSchema, fieldName));

          }

          // Customer is not created here. All of its steps are add-if-missing except the removal
          // of showOnlyPriceGroupItems, so running them again on an already-updated Customer
          // changes nothing.
          RealmObjectSchema customerSchema = schema.get("Customer");
          if(customerSchema != null){
              invokeIfFieldMissing(customerSchema, "minimumOrderAmount", (String fieldName) -> addDoubleNonRequired(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "salesAreaCode", (String fieldName) -> addStringCodeField(customerSchema, fieldName));
              // The field name shipToAdresses is used as it stands, and the list is typed by the
              // Address class created or kept earlier in this method.
              invokeIfFieldMissing(customerSchema, "shipToAdresses", (String fieldName) -> linkAddress(customerSchema, schema, fieldName));
              invokeIfFieldMissing(customerSchema, "contacts", (String fieldName) -> linkContact(customerSchema, schema, fieldName));
              invokeIfFieldMissing(customerSchema, "blockStatus", (String fieldName) -> addIntCodeColumn(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "allowedVisibilityGroup", (String fieldName) -> addIntSequenceField(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "allowedVisibilityGroups", (String fieldName) -> linkVisibilityGroupItem(customerSchema, schema, fieldName));
              invokeIfFieldExists(customerSchema, "showOnlyPriceGroupItems", (String fieldName) -> removeShowOnlyPriceGroupItems(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "locationCode", (String fieldName) -> addStringNoField(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "customerType", (String fieldName) -> addStringCustomerType(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "balanceDue", (String fieldName) -> addDoubleBalanceField(customerSchema, fieldName));

          }
          // CrossReference renames unitOfMeasure to the capitalised UnitOfMeasure, while
          // DepositReference below goes the other way. The two rename helpers are not
          // interchangeable.
          RealmObjectSchema crossReferenceSchema = schema.get("CrossReference");
          if(crossReferenceSchema != null){
              invokeIfFieldExists(crossReferenceSchema, "unitOfMeasure", (String fieldName) -> renameToUnitOfMeasureUpper(crossReferenceSchema, fieldName));
              // id is made required inside a try, so if setRequired fails the error is printed and
              // the remaining classes are still migrated.
              invokeIfFieldExists(crossReferenceSchema, "id", (String fieldName) -> requireFieldBackup(crossReferenceSchema, fieldName));

          }
          RealmObjectSchema salesLineSchema = schema.get("SalesLine");
          if(salesLineSchema != null){
              invokeIfFieldMissing(salesLineSchema, "note", (String fieldName) -> addStringSystemField(salesLineSchema, fieldName));
              invokeIfFieldMissing(salesLineSchema, "preOrderCampaignNo", (String fieldName) -> addStringLocationField(salesLineSchema, fieldName));
              invokeIfFieldMissing(salesLineSchema, "preOrderCampaignLineNo", (String fieldName) -> addIntField(salesLineSchema, fieldName));
              invokeIfFieldMissing(salesLineSchema, "unitOfMeasureCode", (String fieldName) -> addStringField(salesLineSchema, fieldName));
              invokeIfFieldMissing(salesLineSchema, "itemId", (String fieldName) -> addStringColumn(salesLineSchema, fieldName));

          }

              // This rename runs only while the capitalised UnitOfMeasure field still exists. Once
              // it has been renamed, the check fails and nothing happens.
              RealmObjectSchema depositReferenceSchema = schema.get("DepositReference");
              if(depositReferenceSchema != null){

                  invokeIfFieldExists(depositReferenceSchema, "UnitOfMeasure", (String fieldName) -> renameToUnitOfMeasure(depositReferenceSchema, fieldName));
              }

              // Order matters for directSalesInvoice. A missing field is first added as a boolean,
              // then the exists step converts it to a required int. Example: a header with no such
              // field gets a boolean column reading false, then that becomes the int 0.
              RealmObjectSchema salesHeaderSchema = schema.get("SalesHeader");
              if(salesHeaderSchema != null){
                  invokeIfFieldMissing(salesHeaderSchema, "shipToAddressCode", (String fieldName) -> addStringValue(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "multiUserId", (String fieldName) -> addStringTextField(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "directSalesInvoice", (String fieldName) -> addBooleanField(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "directSalesAmount", (String fieldName) -> addDoubleValueField(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "discount", (String fieldName) -> addDoubleCountField(salesHeaderSchema, fieldName));
                  // addDoubleQuantityField is shared with Item's minSalesPrice step. It adds a
                  // plain non-nullable double under whatever name is passed in.
                  invokeIfFieldMissing(salesHeaderSchema, "discountAmount", (String fieldName) -> addDoubleQuantityField(salesHeaderSchema, fieldName));
                  invokeIfFieldExists(salesHeaderSchema, "directSalesInvoice", (String fieldName) -> migrateDirectSalesInvoice(salesHeaderSchema, fieldName));
                  // The helper renames the literal userId to salesPersonId. After one run userId
                  // is gone, so later runs skip this step.
                  invokeIfFieldExists(salesHeaderSchema, "userId", (String fieldName) -> renameUserIdToSalesPersonId(salesHeaderSchema, fieldName));

              }
              RealmObjectSchema userSchema = schema.get("User");
              if(userSchema != null){
                  invokeIfFieldMissing(userSchema, "isMultiUserAccount", (String fieldName) -> addBooleanValueField(userSchema, fieldName));

              }

              // linkPrices types the list with schema.get("Prices"), a class this method does not
              // create, so the list points at the Prices class already in the schema.
              RealmObjectSchema unitOfMeasureSchema = schema.get("UnitOfMeasure");
              if(unitOfMeasureSchema != null){
                  invokeIfFieldMissing(unitOfMeasureSchema, "minimumQuantityPrices", (String fieldName) -> linkPrices(unitOfMeasureSchema, schema, fieldName));
                  invokeIfFieldMissing(unitOfMeasureSchema, "type", (String fieldName) -> addIntLevelField(unitOfMeasureSchema, fieldName));

              }

              // minimumQuantity is converted only while it is still a STRING. A field that is
              // already a double is left untouched.
              RealmObjectSchema pricesSchema = schema.get("Prices");
              if(pricesSchema != null){
                  invokeIfFieldExists(pricesSchema, "minimumQuantity", (String fieldName) -> convertMinimumQuantityField(pricesSchema, fieldName));

              }
              // Campaign's discountPercentage is never added here; it is only converted from int
              // to double when it already exists as an INTEGER.
              RealmObjectSchema campaign = schema.get("Campaign");
              if(campaign != null){
                  invokeIfFieldMissing(campaign, "code", (String fieldName) -> addStringValueColumn(campaign, fieldName));
                  invokeIfFieldMissing(campaign, "type", (String fieldName) -> addIntSalesField(campaign, fieldName));
                  invokeIfFieldMissing(campaign, "minimumQuantity", (String fieldName) -> addDoubleSalesField(campaign, fieldName));
                  invokeIfFieldMissing(campaign, "sortOrder", (String fieldName) -> addIntStatusField(campaign, fieldName));
                  invokeIfFieldExists(campaign, "discountPercentage", (String fieldName) -> convertDiscountPercentage(campaign, fieldName));

              }


              // Each existing Contact field is marked required through its own wrapper, and each
              // wrapper catches and prints any exception. If one column cannot be switched, the
              // rest are still attempted.
              RealmObjectSchema contact = schema.get("Contact");
              if(contact != null){
                  invokeIfFieldExists(contact, "systemId", (String fieldName) -> requireFieldSilently(contact, fieldName));
                  invokeIfFieldExists(contact, "no", (String fieldName) -> requireFieldGuarded(contact, fieldName));
                  invokeIfFieldExists(contact, "name", (String fieldName) -> requireFieldFlag(contact, fieldName));
                  invokeIfFieldExists(contact, "address", (String fieldName) -> requireFieldIgnoring(contact, fieldName));
                  invokeIfFieldExists(contact, "city", (String fieldName) -> requireFieldWithin(contact, fieldName));
                  invokeIfFieldExists(contact, "phoneNo", (String fieldName) -> requireFieldOnly(contact, fieldName));
                  invokeIfFieldExists(contact, "countryRegionCode", (String fieldName) -> requireFieldUnique(contact, fieldName));
                  invokeIfFieldExists(contact, "email", (String fieldName) -> requireFieldMark(contact, fieldName));
              }
              // For an Address created earlier in this run, the fields were added as nullable, and
              // this pass is what makes them required. id is not in the list, because it is
              // already a primitive key.
              RealmObjectSchema address = schema.get("Address");
              if(address != null){
                  invokeIfFieldExists(address, "address", (String fieldName) -> requireFieldExtra(address, fieldName));
                  invokeIfFieldExists(address, "city", (String fieldName) -> requireFieldMeta(address, fieldName));
                  invokeIfFieldExists(address, "code", (String fieldName) -> requireFieldHelper(address, fieldName));
                  invokeIfFieldExists(address, "country", (String fieldName) -> requireFieldPending(address, fieldName));
                  invokeIfFieldExists(address, "countryRegionCode", (String fieldName) -> requireFieldNamed(address, fieldName));
                  invokeIfFieldExists(address, "mail", (String fieldName) -> requireFieldSoft(address, fieldName));
                  invokeIfFieldExists(address, "name", (String fieldName) -> requireFieldLoose(address, fieldName));
                  invokeIfFieldExists(address, "phone", (String fieldName) -> requireFieldTrack(address, fieldName));
                  invokeIfFieldExists(address, "postCode", (String fieldName) -> requireFieldDefault(address, fieldName));

              }
    }
      }

    /**
     * Calls action only when schema.hasField(fieldName) is false, and passes it the name that was
     * checked. The action's result is discarded.
     */
    private final void invokeIfFieldMissing(RealmObjectSchema schema, String fieldName, Function1<? super String, Unit> action){
        if(!schema.hasField(fieldName)){
           action.invoke(fieldName);
       }
    }

    /**
     * Any exception the action throws goes straight up through migrate, unless the action catches
     * it itself, as the requireField* helpers do.
     */
    private final void invokeIfFieldExists(RealmObjectSchema schema, String fieldName, Function1<? super String, Unit> action){
        // Mirror of invokeIfFieldMissing: the action runs only when schema.hasField(fieldName) is true.
        if(schema.hasField(fieldName)){
            action.invoke(fieldName);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance equals every other instance. The null test never changes the result,
        // because instanceof is already false for null.
        return (obj != null) && ((obj instanceof RealmSchemaMigration));
    }
    @Override
    public int hashCode() {
        // The hash comes from the class object, so it is the same for every instance, which keeps
        // it consistent with equals.
        return RealmSchemaMigration.class.hashCode();
    }

    /**
     * Used for Campaign.code. String.class gives a nullable column, so existing rows read null.
     */
    private static final Unit addStringValueColumn(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    /**
     * Integer.TYPE is the primitive int class, so the new column is non-nullable and existing rows
     * read 0. The same holds for the other Integer.TYPE helpers below.
     */
    private static final Unit addIntValueColumn(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Used for Item.productListLayoutType when neither the old layoutType nor the new name exists.
     */
    private static final Unit addIntSortField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Adds a list field typed by ItemAttribute. The class is looked up at call time, so it
     * includes the creation done earlier in migrate.
     */
    private static final Unit linkItemAttribute(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.addRealmListField(it, schema.get("ItemAttribute"));
        return Unit.INSTANCE;
    }

    private static final Unit addStringNameField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringHeaderField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    /**
     * Used for Item.recommendedPrice. Double.TYPE gives a non-nullable double, so existing rows
     * read 0.0.
     */
    private static final Unit addDoubleSortField(RealmObjectSchema schema, String it) {
        schema.addField(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Adds a single-object link, not a list, to Brand. Existing Item rows start with no Brand
     * linked.
     */
    private static final Unit linkBrand(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.addRealmObjectField(it, schema.get("Brand"));
        return Unit.INSTANCE;
    }

    private static final Unit linkVisibilityGroup(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.addRealmListField(it, schema.get("VisibilityGroup"));
        return Unit.INSTANCE;
    }

    private static final Unit addIntValueField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Used for User.isMultiUserAccount, a non-nullable boolean, so existing rows read false.
     */
    private static final Unit addBooleanValueField(RealmObjectSchema schema, String it) {
        schema.addField(it, Boolean.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntLevelField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    // Replaces the integer field with a double one through a temporary field.
    private static final Unit convertIntToDoubleDiscount(RealmObjectSchema objectSchema, String it) {
        // Example: a row with discountPercentage 15 gets 15.0 in the temporary field. The int
        // field is then removed, the temporary one takes its name, and the field is made required.
        // Every row gets a value from getInt, so none is null when required is applied.
        if (objectSchema.getFieldType(it) == RealmFieldType.INTEGER) {
            // The temporary name discountPercentage_tmp must match the one written by
            // setDiscountPercentageTmp. It is also used by convertDiscountPercentage, but on
            // another class, and the rename frees it before the method returns.
            objectSchema.addField("discountPercentage_tmp", double.class).setRequired("discountPercentage_tmp", false).transform((obj) -> {
                setDiscountPercentageTmp(it, obj);
            }).removeField(it).renameField("discountPercentage_tmp",it).setRequired(it, true);
        }

        return Unit.INSTANCE;
    }

    private static final Unit linkPrices(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.addRealmListField(it, schema.get("Prices"));
        return Unit.INSTANCE;
    }

    // Replaces the string field with a parsed double one through a temporary field.
    private static final Unit convertMinimumQuantityField(RealmObjectSchema objectSchema, String it) {
        // Unlike the int-to-double conversions, the renamed field is not made required at the end,
        // so rows whose text could not be parsed keep null in minimumQuantity.
        if (objectSchema.getFieldType(it) == RealmFieldType.STRING) {
            objectSchema.addField("minimumQuantity_tmp", double.class).setRequired("minimumQuantity_tmp", false).transform((obj) -> {
                parseMinimumQuantity(it, obj);
            }).removeField(it).renameField("minimumQuantity_tmp", it);
        }

        return Unit.INSTANCE;
    }

    /**
     * Used for Campaign.minimumQuantity when that field is missing, giving a non-nullable double
     * that reads 0.0 on existing rows.
     */
    private static final Unit addDoubleSalesField(RealmObjectSchema schema, String it) {
        schema.addField(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntSalesField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addStringSalesField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit convertDiscountPercentage(RealmObjectSchema objectSchema, String it) {
        // Same steps as convertIntToDoubleDiscount, applied to Campaign. Example: 20 becomes 20.0,
        // and the field ends as a required double under its original name.
        if (objectSchema.getFieldType(it) == RealmFieldType.INTEGER) {
            objectSchema.addField("discountPercentage_tmp", double.class).setRequired("discountPercentage_tmp", false).transform((obj) -> {
                storeDiscountPercentage(it, obj);
            }).removeField(it).renameField("discountPercentage_tmp", it).setRequired(it, true);
        }

        return Unit.INSTANCE;
    }

    private static final Unit addIntStatusField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addBooleanFieldWithTransform(RealmObjectSchema objectSchema, String it) {
        // transform visits every existing Item object and sets the new field to false on each one.
        objectSchema.addField(it, Boolean.TYPE).transform((obj) -> {
            setBooleanFalse(it, obj);
        });
        return Unit.INSTANCE;
    }

    private static final Unit convertStringToCampaignFlag(RealmObjectSchema objectSchema, String it) {
        // The temporary field is a primitive boolean with no setRequired(false), so every row
        // holds true or false. Boolean.parseBoolean gives true only for the text true in any
        // letter case, so "TRUE" becomes true, and "yes" or null become false.
        if (objectSchema.getFieldType(it) == RealmFieldType.STRING) {
            objectSchema.addField("isCampaign_tmp", Boolean.TYPE).transform((obj) -> {
                storeCampaignFlag(it, obj);
            }).removeField(it).renameField("isCampaign_tmp", it);
        }

        return Unit.INSTANCE;
    }

    private static final Unit convertVatPercentage(RealmObjectSchema objectSchema, String it) {
        // Example: vatPercentage 21 is copied as 21.0. The final field keeps the non-nullable type
        // of the temporary Double.TYPE field.
        if (objectSchema.getFieldType(it) == RealmFieldType.INTEGER) {
            objectSchema.addField("vatPercentage_tmp", Double.TYPE).transform((obj) -> {
                storeVatPercentage(it, obj);
            }).removeField(it).renameField("vatPercentage_tmp", it);
        }

        return Unit.INSTANCE;
    }

    private static final Unit addDoubleCountField(RealmObjectSchema schema, String it) {
        schema.addField(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Used for PreOrderCampaignLine.salesPrice when that field is missing.
     */
    private static final Unit addDoublePriceField(RealmObjectSchema schema, String it) {
        schema.addField(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Used for PreOrderCampaignLine.discountPercentage. The int added here is converted to a
     * double in the same block right after.
     */
    private static final Unit addIntOrderField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntQuantityField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addBooleanColumn(RealmObjectSchema objectSchema, String it) {
        objectSchema.addField(it, Boolean.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntOrderColumn(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntCodeField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * The only add that follows up with setRequired(it, false). It is used for Customer's minimumOrderAmount
     * alone.
     */
    private static final Unit addDoubleNonRequired(RealmObjectSchema schema, String it) {
        // Without setRequired(false), a Double.TYPE field would be non-nullable. Here existing
        // Customer rows start with null instead of 0.0.
        schema.addField(it, Double.TYPE).setRequired(it, false);
        return Unit.INSTANCE;
    }

    private static final Unit addStringCodeField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    /**
     * Adds Customer's address list. It is typed by the Address class that migrate creates or keeps
     * before reaching Customer.
     */
    private static final Unit linkAddress(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.addRealmListField(it, schema.get("Address"));
        return Unit.INSTANCE;
    }

    /**
     * Adds Customer's contact list. It is typed by Contact, which was created before this point if
     * it was absent.
     */
    private static final Unit linkContact(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.addRealmListField(it, schema.get("Contact"));
        return Unit.INSTANCE;
    }

    private static final Unit addIntCodeColumn(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntSequenceField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit removeShowOnlyPriceGroupItems(RealmObjectSchema objectSchema, String it) {
        // The argument is ignored and the literal name is removed. The only caller checks this
        // same name first, so the two match.
        objectSchema.removeField("showOnlyPriceGroupItems");
        return Unit.INSTANCE;
    }

    private static final Unit addStringNoField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    /**
     * Same list type as linkVisibilityGroup, used for Customer.allowedVisibilityGroups.
     */
    private static final Unit linkVisibilityGroupItem(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.addRealmListField(it, schema.get("VisibilityGroup"));
        return Unit.INSTANCE;
    }

    private static final Unit addStringCustomerType(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleBalanceField(RealmObjectSchema schema, String it) {
        schema.addField(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit renameToUnitOfMeasureUpper(RealmObjectSchema objectSchema, String it) {
        // Used by CrossReference. It renames whatever name is passed in, always unitOfMeasure
        // here, to UnitOfMeasure.
        objectSchema.renameField(it, "UnitOfMeasure");
        return Unit.INSTANCE;
    }

    private static final Unit removeField(RealmObjectSchema schema, String it) {
        // Adds a primary key on the named field; nothing is removed. It is reached for
        // ItemAttribute.id only after that table has been emptied.
        schema.addPrimaryKey(it);
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldBackup(RealmObjectSchema objectSchema, String it) {
        try {
            // Used only for CrossReference.id. If setRequired fails, the stack trace is printed
            // and the method returns normally, so the migration goes on.
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit removeFieldY(RealmObjectSchema schema, String it) {
        // Used for TimeTrackingEntryType.systemId, after that table and SyncStatus have been
        // cleared.
        schema.addPrimaryKey(it);
        return Unit.INSTANCE;
    }

    private static final Unit addStringSystemField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringLocationField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    /**
     * Used for SalesLine.preOrderCampaignLineNo, which is added as a non-nullable int reading 0 on
     * existing rows.
     */
    private static final Unit addIntField(RealmObjectSchema schema, String it) {
        schema.addField(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addStringColumn(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringValue(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringTextField(RealmObjectSchema schema, String it) {
        schema.addField(it, String.class);
        return Unit.INSTANCE;
    }

    /**
     * Used for SalesHeader.directSalesInvoice, which migrateDirectSalesInvoice turns into an int
     * right after it is added.
     */
    private static final Unit addBooleanField(RealmObjectSchema schema, String it) {
        schema.addField(it, Boolean.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleValueField(RealmObjectSchema schema, String it) {
        schema.addField(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleQuantityField(RealmObjectSchema schema, String it) {
        schema.addField(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit renameUserIdToSalesPersonId(RealmObjectSchema objectSchema, String it) {
        // Both names are literals, so the argument only tells whether the step runs. The caller
        // passes userId, which is the same name.
        objectSchema.renameField("userId", "salesPersonId");
        return Unit.INSTANCE;
    }

    private static final Unit renameToUnitOfMeasure(RealmObjectSchema objectSchema, String it) {
        // Used by DepositReference to turn UnitOfMeasure into unitOfMeasure, the opposite of
        // renameToUnitOfMeasureUpper.
        objectSchema.renameField(it, "unitOfMeasure");
        return Unit.INSTANCE;
    }

    private static final Unit addUnitCodeField(RealmObjectSchema schema, String it) {
        // Adds the literal unitCode. The single caller passes that same name, so the argument is
        // not needed to pick the field.
        schema.addField("unitCode", String.class);
        return Unit.INSTANCE;
    }

    /**
     * This and the requireField* methods below all do the same thing: make the named field
     * required, and print and swallow any exception. Each is wired to a single Contact, Address,
     * Visual or CrossReference field. This one handles Address.countryRegionCode.
     */
    private static final Unit requireFieldNamed(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldHelper(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldExtra(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldDefault(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldTrack(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldLoose(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldPending(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldWithin(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit addBooleanFlagField(RealmObjectSchema schema, String it) {
        schema.addField(it, Boolean.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Used for Contact.systemId. On a Contact created in this run, systemId has become the primary
     * key but was never marked required before this call.
     */
    private static final Unit requireFieldSilently(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used for Visual.url. When url was made the key on this run, it is already required and the
     * call repeats that.
     */
    private static final Unit requireFieldSafely(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldMeta(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldGuarded(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used for Visual.isMain, which this method never adds, so the call only happens when that
     * field already exists.
     */
    private static final Unit requireField(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldMark(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldUnique(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldOnly(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldSoft(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldFlag(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldIgnoring(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.setRequired(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit addIntColumn(RealmObjectSchema objectSchema, String attribute) {
        // Used for LastPrice.type. The parameter is named attribute here, but it is still the
        // field name that was checked.
        objectSchema.addField(attribute, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntCountField(RealmObjectSchema objectSchema, String attribute) {
        objectSchema.addField(attribute, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleField(RealmObjectSchema objectSchema, String attribute) {
        // Used for LastPrice.quantity, a non-nullable double that reads 0.0 on existing rows.
        objectSchema.addField(attribute, Double.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Double.parseDouble reads "12.5" as 12.5 and "1e3" as 1000.0. A null, empty or non-numeric
     * value leaves the nullable temporary field unset, so it ends up null. The temporary name
     * must match the one added in convertMinimumQuantityField.
     */
    private static final void parseMinimumQuantity(String fieldName, DynamicRealmObject obj){
        // Reads the old field as a string. This is only reached after convertMinimumQuantityField
        // has confirmed the field type is STRING.
        String value = obj.getString(fieldName);
        if (value == null) {
            return;
        }
        try {
            obj.setDouble("minimumQuantity_tmp", Double.parseDouble((String) value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private static final void storeDiscountPercentage(String fieldName, DynamicRealmObject obj) {
        // getInt returns a long, which is widened to double. Example: 12 becomes 12.0 in the
        // temporary field.
        obj.setDouble("discountPercentage_tmp", obj.getInt(fieldName));
    }

    private static final void setDiscountPercentageTmp(String fieldName, DynamicRealmObject obj) {
        // Same copy as storeDiscountPercentage, used by the PreOrderCampaignLine conversion. Both
        // write to the same temporary field name.
        obj.setDouble("discountPercentage_tmp", obj.getInt(fieldName));
    }

    private static final void setBooleanFalse(String fieldName, DynamicRealmObject obj){
        // Writes into the new field itself, not into a temporary one, because isLiked is being
        // added rather than converted.
        obj.setBoolean(fieldName, false);
    }
    private static final void storeCampaignFlag(String fieldName, DynamicRealmObject obj) {
        // getString on a null value passes null to Boolean.parseBoolean, which returns false, so
        // such rows end up false.
        obj.setBoolean("isCampaign_tmp", Boolean.parseBoolean(obj.getString(fieldName)));
    }
    private static final void storeVatPercentage(String fieldName, DynamicRealmObject obj) {
        // Example: 7 becomes 7.0 in vatPercentage_tmp. The int field is removed only after every
        // row has been copied.
        obj.setDouble("vatPercentage_tmp", obj.getInt(fieldName));
    }
    private static final void copyBooleanToInt(String fieldName, DynamicRealmObject obj){
            // true is stored as 1 and false as 0. The name directSalesInvoice_tmp must match the
            // temporary field added in migrateDirectSalesInvoice.
            if (obj.getBoolean(fieldName)) {
                obj.setInt("directSalesInvoice_tmp", 1);
            } else {
                obj.setInt("directSalesInvoice_tmp", 0);
            }
        }

    /**
     * Static, so it is handed the migration in order to reach the instance helpers
     * invokeIfFieldMissing and invokeIfFieldExists. The first check renames layoutType into
     * productListLayoutType when the new name is absent. The second removes layoutType when it is
     * still present, which happens only when the new name already existed.
     */
    private static final Unit migrateProductListLayout(RealmSchemaMigration migration, RealmObjectSchema schema, String fieldName){
        // The lambda ignores it1 and renames fieldName, which is layoutType, to the literal
        // productListLayoutType. If productListLayoutType already existed, this does nothing and
        // the next line deletes layoutType.
        migration.invokeIfFieldMissing(schema, "productListLayoutType", (String it1) -> renameToProductListLayoutType(schema, fieldName, it1));

        // After a successful rename, layoutType no longer exists and this check fails. Only the
        // case where both names were present reaches removeLayoutType.
        migration.invokeIfFieldExists(schema, fieldName, (String it1) -> removeLayoutType(schema, it1));
        return Unit.INSTANCE;
    }

    // Replaces the boolean field with an integer one (1/0) through a temporary field.
    private static final Unit migrateDirectSalesInvoice(RealmObjectSchema objectSchema, String fieldName){
        RealmFieldType fieldType = objectSchema.getFieldType(fieldName);
        // Only a BOOLEAN field is converted, so running this again on the int field it produced
        // does nothing.
        if(fieldType == RealmFieldType.BOOLEAN){
            // The temporary int field is nullable while rows are copied. It is renamed back to
            // directSalesInvoice and then made required, and each row already holds 1 or 0 at that
            // point.
            objectSchema.addField("directSalesInvoice_tmp", Integer.TYPE).setRequired("directSalesInvoice_tmp", false).transform((obj) -> {
                copyBooleanToInt(fieldName, obj);
            }).removeField(fieldName).renameField("directSalesInvoice_tmp", fieldName).setRequired(fieldName, true);
        }
        return Unit.INSTANCE;
    }

    private static final Unit removeFieldZ(RealmObjectSchema schema, String it) {
        // Makes Brand.code the primary key. The caller empties Brand and SyncStatus first.
        schema.addPrimaryKey(it);
        return Unit.INSTANCE;
    }

    private static final Unit removeAndRequireField(RealmObjectSchema schema, String it) {
        // Makes Visual.url the key and marks it required in the same chain. The Visual table has
        // already been emptied by the caller.
        schema.addPrimaryKey(it).setRequired(it, true);
        return Unit.INSTANCE;
    }

    private static final Unit removeColumn(RealmObjectSchema schema, String it) {
        // Makes Contact.systemId the primary key on the class created earlier in migrate, after
        // its rows have been deleted.
        schema.addPrimaryKey(it);
        return Unit.INSTANCE;
    }

    private static final Unit removeLayoutType(RealmObjectSchema schema, String it){
        // The argument is the name that was checked, layoutType, and the field acted on is always
        // the literal layoutType.
        schema.removeField("layoutType");
        return Unit.INSTANCE;
    }

    private static final Unit renameToProductListLayoutType(RealmObjectSchema schema, String fieldName, String it1){
        // fieldName is the old name, layoutType, and it1 is ignored. The target is the literal
        // productListLayoutType, which is the name its caller checked was missing.
        schema.renameField(fieldName, "productListLayoutType");
        return Unit.INSTANCE;
    }

}
