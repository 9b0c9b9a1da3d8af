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
 * Migration for files below version 47. Each step is guarded by a lookup or a field check on the
 * name it touches. The same code can therefore run against files that already hold some of the
 * classes and fields added here.
 */
public final class RealmSchemaMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Every step in this method sits behind this one gate. A null schema, or a stored version
        // of 47 or more, leaves the file as it is. newVersion is never read, so raising the target
        // version alone changes nothing here.
        if(schema != null && oldVersion < 47){
           // Creation blocks fill in fields only when the lookup by name gives null and the
           // creating call gives a non-null result. A class that is already there is left to the
           // field-level steps further down.
           if(schema.e("Contact") == null){
                RealmObjectSchema contactSchema = schema.c("Contact");
                if(contactSchema != null){
                    contactSchema.a("systemId", String.class);
                    if(!contactSchema.p("systemId")) {
                        realm.where(schema.e("Contact").h()).v().e();
                        invokeIfFieldExists(contactSchema, "systemId", (String fieldName) -> removeColumn(contactSchema, fieldName));
                    }
                    contactSchema
                            .a("no", String.class)
                            .t("no", true);
                    contactSchema
                            .a("name", String.class)
                            .t("name", true);
                    contactSchema
                            .a("address", String.class)
                            .t("address", true);
                    contactSchema
                            .a("city", String.class)
                            .t("city", true);
                    contactSchema
                            .a("phoneNo", String.class)
                            .t("phoneNo", true);
                    contactSchema
                            .a("countryRegionCode", String.class)
                            .t("countryRegionCode", true);
                    contactSchema
                            .a("email", String.class)
                            .t("email", true);
                }
            }

            RealmObjectSchema addressSchema = schema.e("Address");
            if(addressSchema == null){
                addressSchema = schema.c("Address");
                if(addressSchema != null){
                    addressSchema
                            .a("id", int.class, FieldAttribute.PRIMARY_KEY);
                    addressSchema
                            .a("address", String.class)
                            .a("city", String.class);
                    addressSchema.a("code", String.class);
                    addressSchema.a("country", String.class);
                            addressSchema.a("countryRegionCode",String.class);
                    addressSchema.a("mail", String.class);
                    addressSchema.a("name", String.class);
                    addressSchema.a("phone", String.class);
                    addressSchema.a("postCode", String.class);
                }
            }
            RealmObjectSchema userWithoutAccountSchema = schema.e("UserWithoutAccount");
            if(userWithoutAccountSchema == null) {
                userWithoutAccountSchema = schema.c("UserWithoutAccount");
                if(userWithoutAccountSchema != null) {
                    userWithoutAccountSchema
                            .a("code", String.class)
                            .t("code", true);
                    userWithoutAccountSchema
                            .a("name", String.class)
                            .t("name", true);
                    userWithoutAccountSchema
                            .a("userId", String.class, FieldAttribute.PRIMARY_KEY)
                            .t("userId", true);
                }
            }
            RealmObjectSchema brandSchema = schema.e("Brand");
            if(brandSchema == null){
                brandSchema = schema.c("Brand");
                if(brandSchema != null){
                    brandSchema.a("code", String.class);
                    brandSchema.a("description", String.class);
                    brandSchema.a("visualUrl", String.class);
                }
            }

            RealmObjectSchema preOrderCampaignLine = schema.e("PreOrderCampaignLine");
            if(preOrderCampaignLine == null){
                preOrderCampaignLine = schema.c("PreOrderCampaignLine");
                if(preOrderCampaignLine != null){
                    preOrderCampaignLine.a("headerNo", String.class);
                    preOrderCampaignLine.a("itemId", String.class);
                    preOrderCampaignLine.a("lineNo", int.class);
                    preOrderCampaignLine.a("price", double.class);
                    preOrderCampaignLine.a("unitOfMeasureCode", String.class);
                    preOrderCampaignLine.a("deliveryDateStart", String.class);
                    preOrderCampaignLine.a("deliveryDateEnd", String.class);
                    preOrderCampaignLine.a("orderDateStart", String.class);
                    preOrderCampaignLine.a("orderDateEnd", String.class);
                    preOrderCampaignLine.a("updatedAt", String.class);
                    preOrderCampaignLine.a("sortOrder", int.class);
                }
            }
            RealmObjectSchema preOrderCampaignHeader = schema.e("PreOrderCampaignHeader");
            if(preOrderCampaignHeader == null){
                preOrderCampaignHeader = schema.c("PreOrderCampaignHeader");
                if(preOrderCampaignHeader != null){
                    preOrderCampaignHeader.a("no", String.class, FieldAttribute.PRIMARY_KEY);
                    preOrderCampaignHeader.a("name", String.class);
                    preOrderCampaignHeader.a("results", int.class);
                    preOrderCampaignHeader.a("active", boolean.class);
                    preOrderCampaignHeader.a("sortOrder", int.class);
                    // Looks up PreOrderCampaignLine by name, so this block must stay after the one
                    // that sets that class up.
                    preOrderCampaignHeader.c("preOrderCampaignLines", realm.getSchema().e("PreOrderCampaignLine"));
                }
            }
            RealmObjectSchema visibilityGroup = schema.e("VisibilityGroup");
            if(visibilityGroup == null){
                visibilityGroup = schema.c("VisibilityGroup");
                if(visibilityGroup != null) {
                    visibilityGroup.a("visibilityGroupId", String.class, FieldAttribute.PRIMARY_KEY);
                    visibilityGroup.a("name", String.class);
                }
            }

            RealmObjectSchema sycStatus = schema.e("SyncStatus");
            if(sycStatus == null){
                sycStatus = schema.c("SyncStatus");
                if(sycStatus != null) {
                    sycStatus.a("syncId", String.class, FieldAttribute.PRIMARY_KEY);
                    sycStatus.a("completedDate", long.class);
                    sycStatus.a("startDate", long.class);
                    sycStatus.a("page", int.class);
                    sycStatus.a("language", String.class);
                }
            }

            RealmObjectSchema dbMaintenanceOperation = schema.e("DBMaintenanceOperationStatus");
            if(dbMaintenanceOperation == null){
                dbMaintenanceOperation = schema.c("DBMaintenanceOperationStatus");
                if(dbMaintenanceOperation != null){
                    dbMaintenanceOperation.a("operationId", String.class, FieldAttribute.PRIMARY_KEY);
                    dbMaintenanceOperation.a("startDate", long.class);
                    dbMaintenanceOperation.a("endDate", long.class);
                    dbMaintenanceOperation.a("message", String.class);
                    dbMaintenanceOperation.a("totalObjectCount", int.class);
                    dbMaintenanceOperation.a("remainingObjectCount", int.class);
                }
            }

            RealmObjectSchema itemAttribute = schema.e("ItemAttribute");
            if(itemAttribute == null){
                itemAttribute = schema.c("ItemAttribute");
                if(itemAttribute != null){
                    itemAttribute.a("id", int.class);
                    itemAttribute.a("name", String.class);
                    itemAttribute.a("visualUrl", String.class);
                    itemAttribute.a("sortOrder", int.class);
                }
            }

            RealmObjectSchema todayHeader = schema.e("TodayHeader");
           if(todayHeader == null) {
               todayHeader = schema.c("TodayHeader");
               if(todayHeader != null){
                   todayHeader.a("isMain", boolean.class);
                   todayHeader.a("type", int.class);
                   todayHeader.a("url", String.class, FieldAttribute.PRIMARY_KEY)
                           .t("url", true);
                   todayHeader.a("sortOrder", int.class);
                   todayHeader.a("value", String.class);
                   todayHeader.a("dataType", int.class);
                   todayHeader.a("title", String.class);
                   todayHeader.a("desc", String.class);
               }
           }

            RealmObjectSchema timeTrackingEntryType = schema.e("TimeTrackingEntryType");
            if(timeTrackingEntryType == null) {
                timeTrackingEntryType = schema.c("TimeTrackingEntryType");
                if(timeTrackingEntryType != null){
                    timeTrackingEntryType.a("systemId", String.class);
                    timeTrackingEntryType.a("description", String.class);
                    timeTrackingEntryType.a("code", String.class);
                    timeTrackingEntryType.a("parentCode", String.class);
                }
            }

            RealmObjectSchema itemLocationInventory = schema.e("ItemLocationInventory");
            if(itemLocationInventory == null) {
                itemLocationInventory = schema.c("ItemLocationInventory");
                if(itemLocationInventory != null){
                    itemLocationInventory.a("id", String.class, FieldAttribute.PRIMARY_KEY);
                    itemLocationInventory.a("itemId", String.class);
                    itemLocationInventory.a("locationCode", String.class);
                    itemLocationInventory.a("inventoryQuantity", double.class);
                    itemLocationInventory.a("inventoryStatus", double.class);
                    itemLocationInventory.a("deleted", boolean.class);
                }
            }

            RealmObjectSchema timeTrackingEntryTypeSchema = schema.e("TimeTrackingEntryType");
            if(timeTrackingEntryTypeSchema != null && !timeTrackingEntryTypeSchema.p("systemId")){
                realm.where(schema.e("Brand").h()).v().e();
                invokeIfFieldExists(timeTrackingEntryTypeSchema, "systemId", (String fieldName) -> removeFieldY(timeTrackingEntryTypeSchema, fieldName));
                // The null check keeps this step from calling h() on a null lookup. The same guard
                // repeats in each of the blocks below.
                if(schema.e("SyncStatus") != null){
                    realm.where(schema.e("SyncStatus").h()).v().e();
                }
            }

            RealmObjectSchema brand = schema.e("Brand");
            if(brand != null && !brand.p("code")){
                realm.where(schema.e("Brand").h()).v().e();
                invokeIfFieldExists(brand, "code", (String fieldName) -> removeFieldZ(brand, fieldName));
                if(schema.e("SyncStatus") != null){
                    realm.where(schema.e("SyncStatus").h()).v().e();
                }
            }

            RealmObjectSchema itemAttributeSchema = schema.e("ItemAttribute");
            if(itemAttributeSchema != null && !itemAttributeSchema.p("id")){
                realm.where(schema.e("ItemAttribute").h()).v().e();
                invokeIfFieldExists(itemAttributeSchema, "id", (String fieldName) -> removeField(itemAttributeSchema, fieldName));
                if(schema.e("SyncStatus") != null){
                    realm.where(schema.e("SyncStatus").h()).v().e();
                }
            }
            RealmObjectSchema visualSchema = schema.e("Visual");
            if(visualSchema != null) {
                if (!visualSchema.p("url")) {
                    realm.where(schema.e("Visual").h()).v().e();
                    invokeIfFieldExists(visualSchema, "url", (String fieldName) -> removeAndRequireField(visualSchema, fieldName));
                    if (schema.e("SyncStatus") != null) {
                        realm.where(schema.e("SyncStatus").h()).v().e();
                    }
                }
                // Each requireField helper catches its own exception. A failure on isMain
                // therefore does not keep the url step from running.
                invokeIfFieldExists(visualSchema, "isMain", (String fieldName) -> requireField(visualSchema, fieldName));
                invokeIfFieldExists(visualSchema, "url", (String fieldName) -> requireFieldSafely(visualSchema, fieldName));
            }


          RealmObjectSchema lastPriceSchema = schema.e("LastPrice");
          if(lastPriceSchema != null){
              invokeIfFieldMissing(lastPriceSchema, "type", (String fieldName) -> addIntColumn(lastPriceSchema, fieldName));
              invokeIfFieldMissing(lastPriceSchema, "quantity", (String fieldName) -> addDoubleField(lastPriceSchema, fieldName));
              invokeIfFieldMissing(lastPriceSchema, "unitCode", (String fieldName) -> addUnitCodeField(lastPriceSchema, fieldName));

          }
          RealmObjectSchema preOrderCampaignHeaderSchema = schema.e("PreOrderCampaignHeader");
          if(preOrderCampaignHeaderSchema != null){
              invokeIfFieldMissing(preOrderCampaignHeaderSchema, "sortOrder", (String fieldName) -> addIntValueField(preOrderCampaignHeaderSchema, fieldName));
          }
          RealmObjectSchema visual = schema.e("Visual");
          if(visual != null){
              invokeIfFieldMissing(visual, "sortOrder", (String fieldName) -> addIntCountField(visual, fieldName));
          }
          RealmObjectSchema preOrderCampaignLineSchema = schema.e("PreOrderCampaignLine");
          if(preOrderCampaignLineSchema != null){
              invokeIfFieldMissing(preOrderCampaignLineSchema, "sortOrder", (String fieldName) -> addIntQuantityField(preOrderCampaignLineSchema, fieldName));
              invokeIfFieldMissing(preOrderCampaignLineSchema, "discountPercentage", (String fieldName) -> addIntOrderField(preOrderCampaignLineSchema, fieldName));
              invokeIfFieldMissing(preOrderCampaignLineSchema, "salesPrice", (String fieldName) -> addDoublePriceField(preOrderCampaignLineSchema, fieldName));
              // Runs after the discountPercentage add above, which uses Integer.TYPE. A field
              // created there therefore also goes through the INTEGER check in this conversion.
              invokeIfFieldExists(preOrderCampaignLineSchema, "discountPercentage", (String fieldName) -> convertIntToDoubleDiscount(preOrderCampaignLineSchema, fieldName));
          }
          RealmObjectSchema itemSchema = schema.e("Item");
          if(itemSchema != null){

              invokeIfFieldExists(itemSchema, "vatPercentage", (String fieldName) -> convertVatPercentage(itemSchema, fieldName));
              invokeIfFieldExists(itemSchema, "isCampaign", (String fieldName) -> convertStringToCampaignFlag(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "isLiked", (String fieldName) -> addBooleanFieldWithTransform(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "sortOrder", (String fieldName) -> addIntOrderColumn(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "isHidden", (String fieldName) -> addBooleanColumn(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "visibilityGroup", (String fieldName) -> addIntValueColumn(itemSchema, fieldName));
              // Brand, VisibilityGroup and ItemAttribute are set up earlier in this method, so
              // these link steps must stay below those blocks.
              invokeIfFieldMissing(itemSchema, "brand", (String fieldName) -> linkBrand(itemSchema, schema, fieldName));
              invokeIfFieldMissing(itemSchema, "visibilityGroups", (String fieldName) -> linkVisibilityGroup(itemSchema, schema, fieldName));
              invokeIfFieldMissing(itemSchema, "recommendedPrice", (String fieldName) -> addDoubleSortField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "shipsFrom", (String fieldName) -> addStringNameField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "attributes", (String fieldName) -> linkItemAttribute(itemSchema, schema, fieldName));
              invokeIfFieldMissing(itemSchema, "nextAvailableDate", (String fieldName) -> addStringSalesField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "searchDescriptionDiacritic", (String fieldName) -> addStringHeaderField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "productListLayoutType", (String fieldName) -> addIntSortField(itemSchema, fieldName));
              // Runs after the productListLayoutType add just above, and that order decides which
              // branch of migrateProductListLayout fires.
              invokeIfFieldExists(itemSchema, "layoutType", (String fieldName) -> migrateProductListLayout(this, itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "isPriceAdjustable", (String fieldName) -> addBooleanFlagField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "minSalesPrice", (String fieldName) -> addDoubleQuantityField(itemSchema, fieldName));
              invokeIfFieldMissing(itemSchema, "sortOrderForNewItems", (String fieldName) -> addIntCodeField(itemSchema, fieldName));

          }

          RealmObjectSchema customerSchema = schema.e("Customer");
          if(customerSchema != null){
              invokeIfFieldMissing(customerSchema, "minimumOrderAmount", (String fieldName) -> addDoubleNonRequired(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "salesAreaCode", (String fieldName) -> addStringCodeField(customerSchema, fieldName));
              // Looks up Address and Contact by name, so it must stay below the blocks near the
              // top that set them up.
              invokeIfFieldMissing(customerSchema, "shipToAdresses", (String fieldName) -> linkAddress(customerSchema, schema, fieldName));
              invokeIfFieldMissing(customerSchema, "contacts", (String fieldName) -> linkContact(customerSchema, schema, fieldName));
              invokeIfFieldMissing(customerSchema, "blockStatus", (String fieldName) -> addIntCodeColumn(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "allowedVisibilityGroup", (String fieldName) -> addIntSequenceField(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "allowedVisibilityGroups", (String fieldName) -> linkVisibilityGroupItem(customerSchema, schema, fieldName));
              // Only a Customer that still has showOnlyPriceGroupItems reaches the removal.
              invokeIfFieldExists(customerSchema, "showOnlyPriceGroupItems", (String fieldName) -> removeShowOnlyPriceGroupItems(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "locationCode", (String fieldName) -> addStringNoField(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "customerType", (String fieldName) -> addStringCustomerType(customerSchema, fieldName));
              invokeIfFieldMissing(customerSchema, "balanceDue", (String fieldName) -> addDoubleBalanceField(customerSchema, fieldName));

          }
          RealmObjectSchema crossReferenceSchema = schema.e("CrossReference");
          if(crossReferenceSchema != null){
              // This rename runs the opposite way to the DepositReference one below.
              // CrossReference ends with UnitOfMeasure and DepositReference with unitOfMeasure, so
              // edit each on its own.
              invokeIfFieldExists(crossReferenceSchema, "unitOfMeasure", (String fieldName) -> renameToUnitOfMeasureUpper(crossReferenceSchema, fieldName));
              invokeIfFieldExists(crossReferenceSchema, "id", (String fieldName) -> requireFieldBackup(crossReferenceSchema, fieldName));

          }
          RealmObjectSchema salesLineSchema = schema.e("SalesLine");
          if(salesLineSchema != null){
              invokeIfFieldMissing(salesLineSchema, "note", (String fieldName) -> addStringSystemField(salesLineSchema, fieldName));
              invokeIfFieldMissing(salesLineSchema, "preOrderCampaignNo", (String fieldName) -> addStringLocationField(salesLineSchema, fieldName));
              invokeIfFieldMissing(salesLineSchema, "preOrderCampaignLineNo", (String fieldName) -> addIntField(salesLineSchema, fieldName));
              invokeIfFieldMissing(salesLineSchema, "unitOfMeasureCode", (String fieldName) -> addStringField(salesLineSchema, fieldName));
              invokeIfFieldMissing(salesLineSchema, "itemId", (String fieldName) -> addStringColumn(salesLineSchema, fieldName));

          }

              RealmObjectSchema depositReferenceSchema = schema.e("DepositReference");
              if(depositReferenceSchema != null){

                  // Only the capitalised UnitOfMeasure is renamed. A DepositReference already
                  // using unitOfMeasure fails the check and is left as it is.
                  invokeIfFieldExists(depositReferenceSchema, "UnitOfMeasure", (String fieldName) -> renameToUnitOfMeasure(depositReferenceSchema, fieldName));
              }

              RealmObjectSchema salesHeaderSchema = schema.e("SalesHeader");
              if(salesHeaderSchema != null){
                  invokeIfFieldMissing(salesHeaderSchema, "shipToAddressCode", (String fieldName) -> addStringValue(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "multiUserId", (String fieldName) -> addStringTextField(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "directSalesInvoice", (String fieldName) -> addBooleanField(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "directSalesAmount", (String fieldName) -> addDoubleValueField(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "discount", (String fieldName) -> addDoubleCountField(salesHeaderSchema, fieldName));
                  invokeIfFieldMissing(salesHeaderSchema, "discountAmount", (String fieldName) -> addDoubleQuantityField(salesHeaderSchema, fieldName));
                  // Runs after the directSalesInvoice add above, which uses Boolean.TYPE. A field
                  // created there meets the same BOOLEAN check as one already stored.
                  invokeIfFieldExists(salesHeaderSchema, "directSalesInvoice", (String fieldName) -> migrateDirectSalesInvoice(salesHeaderSchema, fieldName));
                  invokeIfFieldExists(salesHeaderSchema, "userId", (String fieldName) -> renameUserIdToSalesPersonId(salesHeaderSchema, fieldName));

              }
              RealmObjectSchema userSchema = schema.e("User");
              if(userSchema != null){
                  invokeIfFieldMissing(userSchema, "isMultiUserAccount", (String fieldName) -> addBooleanValueField(userSchema, fieldName));

              }

              RealmObjectSchema unitOfMeasureSchema = schema.e("UnitOfMeasure");
              if(unitOfMeasureSchema != null){
                  invokeIfFieldMissing(unitOfMeasureSchema, "minimumQuantityPrices", (String fieldName) -> linkPrices(unitOfMeasureSchema, schema, fieldName));
                  invokeIfFieldMissing(unitOfMeasureSchema, "type", (String fieldName) -> addIntLevelField(unitOfMeasureSchema, fieldName));

              }

              RealmObjectSchema pricesSchema = schema.e("Prices");
              if(pricesSchema != null){
                  invokeIfFieldExists(pricesSchema, "minimumQuantity", (String fieldName) -> convertMinimumQuantityField(pricesSchema, fieldName));

              }
              RealmObjectSchema campaign = schema.e("Campaign");
              if(campaign != null){
                  invokeIfFieldMissing(campaign, "code", (String fieldName) -> addStringValueColumn(campaign, fieldName));
                  invokeIfFieldMissing(campaign, "type", (String fieldName) -> addIntSalesField(campaign, fieldName));
                  invokeIfFieldMissing(campaign, "minimumQuantity", (String fieldName) -> addDoubleSalesField(campaign, fieldName));
                  invokeIfFieldMissing(campaign, "sortOrder", (String fieldName) -> addIntStatusField(campaign, fieldName));
                  invokeIfFieldExists(campaign, "discountPercentage", (String fieldName) -> convertDiscountPercentage(campaign, fieldName));

              }


              // Runs after the Contact block at the top, so it also covers a Contact created
              // there. Each helper catches its own exception, so every field in the list is
              // attempted even if an earlier one fails.
              RealmObjectSchema contact = schema.e("Contact");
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
              // Same pattern as the Contact list: each field is tried on its own, and one failure
              // does not skip the rest.
              RealmObjectSchema address = schema.e("Address");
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
     * Calls action only when schema.m(fieldName) is false, and passes it the name that was
     * checked. The action's result is discarded.
     */
    private final void invokeIfFieldMissing(RealmObjectSchema schema, String fieldName, Function1<? super String, Unit> action){
        if(!schema.m(fieldName)){
           action.invoke(fieldName);
       }
    }

    private final void invokeIfFieldExists(RealmObjectSchema schema, String fieldName, Function1<? super String, Unit> action){
        // Mirror of invokeIfFieldMissing: the action runs only when schema.m(fieldName) is true.
        if(schema.m(fieldName)){
            action.invoke(fieldName);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Null gives false, and any two instances compare equal. The class is final, so instanceof
        // matches exactly this class.
        return (obj != null) && ((obj instanceof RealmSchemaMigration));
    }
    @Override
    public int hashCode() {
        // The same value for every instance, as equals requires for objects it treats as equal.
        return RealmSchemaMigration.class.hashCode();
    }

    /**
     * Each helper from here on returns Unit.INSTANCE, so a call can serve as the whole body of a
     * Function1 lambda passed to invokeIfFieldMissing or invokeIfFieldExists.
     */
    private static final Unit addStringValueColumn(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addIntValueColumn(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntSortField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit linkItemAttribute(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.c(it, schema.e("ItemAttribute"));
        return Unit.INSTANCE;
    }

    private static final Unit addStringNameField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringHeaderField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleSortField(RealmObjectSchema schema, String it) {
        schema.a(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit linkBrand(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.d(it, schema.e("Brand"));
        return Unit.INSTANCE;
    }

    private static final Unit linkVisibilityGroup(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.c(it, schema.e("VisibilityGroup"));
        return Unit.INSTANCE;
    }

    private static final Unit addIntValueField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addBooleanValueField(RealmObjectSchema schema, String it) {
        schema.a(it, Boolean.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntLevelField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    // Replaces the integer field with a double one through a temporary field.
    private static final Unit convertIntToDoubleDiscount(RealmObjectSchema objectSchema, String it) {
        // Only an INTEGER field is converted, so a rerun on a file where the field already has
        // another type does nothing.
        if (objectSchema.j(it) == RealmFieldType.INTEGER) {
            objectSchema.a("discountPercentage_tmp", double.class).t("discountPercentage_tmp", false).u((obj) -> {
                setDiscountPercentageTmp(it, obj);
            }).r(it).s("discountPercentage_tmp",it).t(it, true);
        }

        return Unit.INSTANCE;
    }

    private static final Unit linkPrices(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.c(it, schema.e("Prices"));
        return Unit.INSTANCE;
    }

    // Replaces the string field with a parsed double one through a temporary field.
    private static final Unit convertMinimumQuantityField(RealmObjectSchema objectSchema, String it) {
        // Only a STRING field is parsed. After the swap the type no longer matches, so a rerun
        // skips it.
        if (objectSchema.j(it) == RealmFieldType.STRING) {
            objectSchema.a("minimumQuantity_tmp", double.class).t("minimumQuantity_tmp", false).u((obj) -> {
                parseMinimumQuantity(it, obj);
            }).r(it).s("minimumQuantity_tmp", it);
        }

        return Unit.INSTANCE;
    }

    private static final Unit addDoubleSalesField(RealmObjectSchema schema, String it) {
        schema.a(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntSalesField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addStringSalesField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    /**
     * The same integer-to-double swap as convertIntToDoubleDiscount, applied to Campaign. Both use
     * the name discountPercentage_tmp, each on its own object schema.
     */
    private static final Unit convertDiscountPercentage(RealmObjectSchema objectSchema, String it) {
        // Only an INTEGER field is converted, so a rerun after the swap does nothing.
        if (objectSchema.j(it) == RealmFieldType.INTEGER) {
            objectSchema.a("discountPercentage_tmp", double.class).t("discountPercentage_tmp", false).u((obj) -> {
                storeDiscountPercentage(it, obj);
            }).r(it).s("discountPercentage_tmp", it).t(it, true);
        }

        return Unit.INSTANCE;
    }

    private static final Unit addIntStatusField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addBooleanFieldWithTransform(RealmObjectSchema objectSchema, String it) {
        objectSchema.a(it, Boolean.TYPE).u((obj) -> {
            setBooleanFalse(it, obj);
        });
        return Unit.INSTANCE;
    }

    private static final Unit convertStringToCampaignFlag(RealmObjectSchema objectSchema, String it) {
        // Only a STRING isCampaign is converted, so a rerun after the swap does nothing.
        if (objectSchema.j(it) == RealmFieldType.STRING) {
            objectSchema.a("isCampaign_tmp", Boolean.TYPE).u((obj) -> {
                storeCampaignFlag(it, obj);
            }).r(it).s("isCampaign_tmp", it);
        }

        return Unit.INSTANCE;
    }

    private static final Unit convertVatPercentage(RealmObjectSchema objectSchema, String it) {
        // Only an INTEGER vatPercentage is converted, so a rerun after the swap does nothing.
        if (objectSchema.j(it) == RealmFieldType.INTEGER) {
            objectSchema.a("vatPercentage_tmp", Double.TYPE).u((obj) -> {
                storeVatPercentage(it, obj);
            }).r(it).s("vatPercentage_tmp", it);
        }

        return Unit.INSTANCE;
    }

    private static final Unit addDoubleCountField(RealmObjectSchema schema, String it) {
        schema.a(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addDoublePriceField(RealmObjectSchema schema, String it) {
        schema.a(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntOrderField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntQuantityField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addBooleanColumn(RealmObjectSchema objectSchema, String it) {
        objectSchema.a(it, Boolean.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntOrderColumn(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntCodeField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * The only add that follows up with t(it, false). It is used for Customer's minimumOrderAmount
     * alone.
     */
    private static final Unit addDoubleNonRequired(RealmObjectSchema schema, String it) {
        schema.a(it, Double.TYPE).t(it, false);
        return Unit.INSTANCE;
    }

    private static final Unit addStringCodeField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit linkAddress(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.c(it, schema.e("Address"));
        return Unit.INSTANCE;
    }

    private static final Unit linkContact(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.c(it, schema.e("Contact"));
        return Unit.INSTANCE;
    }

    private static final Unit addIntCodeColumn(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntSequenceField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit removeShowOnlyPriceGroupItems(RealmObjectSchema objectSchema, String it) {
        // Acts on the literal name and ignores `it`. It stays correct only while the caller checks
        // "showOnlyPriceGroupItems".
        objectSchema.r("showOnlyPriceGroupItems");
        return Unit.INSTANCE;
    }

    private static final Unit addStringNoField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit linkVisibilityGroupItem(RealmObjectSchema objectSchema, RealmSchema schema, String it) {
        objectSchema.c(it, schema.e("VisibilityGroup"));
        return Unit.INSTANCE;
    }

    private static final Unit addStringCustomerType(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleBalanceField(RealmObjectSchema schema, String it) {
        schema.a(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit renameToUnitOfMeasureUpper(RealmObjectSchema objectSchema, String it) {
        objectSchema.s(it, "UnitOfMeasure");
        return Unit.INSTANCE;
    }

    private static final Unit removeField(RealmObjectSchema schema, String it) {
        schema.b(it);
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldBackup(RealmObjectSchema objectSchema, String it) {
        // Any exception is printed and dropped, so a field that cannot take this change does not
        // stop the steps after it. The other requireField helpers follow the same pattern.
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit removeFieldY(RealmObjectSchema schema, String it) {
        schema.b(it);
        return Unit.INSTANCE;
    }

    private static final Unit addStringSystemField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringLocationField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addIntField(RealmObjectSchema schema, String it) {
        schema.a(it, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addStringColumn(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringValue(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addStringTextField(RealmObjectSchema schema, String it) {
        schema.a(it, String.class);
        return Unit.INSTANCE;
    }

    private static final Unit addBooleanField(RealmObjectSchema schema, String it) {
        schema.a(it, Boolean.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleValueField(RealmObjectSchema schema, String it) {
        schema.a(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleQuantityField(RealmObjectSchema schema, String it) {
        schema.a(it, Double.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit renameUserIdToSalesPersonId(RealmObjectSchema objectSchema, String it) {
        // Both names are literals and `it` is ignored, so the caller's check on "userId" must stay
        // in step with the first literal.
        objectSchema.s("userId", "salesPersonId");
        return Unit.INSTANCE;
    }

    private static final Unit renameToUnitOfMeasure(RealmObjectSchema objectSchema, String it) {
        objectSchema.s(it, "unitOfMeasure");
        return Unit.INSTANCE;
    }

    private static final Unit addUnitCodeField(RealmObjectSchema schema, String it) {
        // Uses the literal "unitCode" and ignores `it`. The two agree only because the caller
        // checks that same name, so change both together.
        schema.a("unitCode", String.class);
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldNamed(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldHelper(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldExtra(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldDefault(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldTrack(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldLoose(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldPending(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldWithin(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit addBooleanFlagField(RealmObjectSchema schema, String it) {
        schema.a(it, Boolean.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldSilently(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldSafely(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldMeta(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldGuarded(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireField(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldMark(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldUnique(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldOnly(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldSoft(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldFlag(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit requireFieldIgnoring(RealmObjectSchema objectSchema, String it) {
        try {
            objectSchema.t(it, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private static final Unit addIntColumn(RealmObjectSchema objectSchema, String attribute) {
        objectSchema.a(attribute, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addIntCountField(RealmObjectSchema objectSchema, String attribute) {
        objectSchema.a(attribute, Integer.TYPE);
        return Unit.INSTANCE;
    }

    private static final Unit addDoubleField(RealmObjectSchema objectSchema, String attribute) {
        objectSchema.a(attribute, Double.TYPE);
        return Unit.INSTANCE;
    }

    /**
     * Double.parseDouble reads "12.5" as 12.5 and "1e3" as 1000.0. A null value throws
     * NullPointerException, and an empty or non-numeric string throws NumberFormatException;
     * nothing here catches either. The temporary name must match the one added in
     * convertMinimumQuantityField.
     */
    private static final void parseMinimumQuantity(String fieldName, DynamicRealmObject obj){
        String value = obj.j(fieldName);
        obj.m("minimumQuantity_tmp", Double.parseDouble((String) value));
    }

    /**
     * The temporary name must match the one added in convertDiscountPercentage.
     */
    private static final void storeDiscountPercentage(String fieldName, DynamicRealmObject obj) {
        obj.m("discountPercentage_tmp", obj.g(fieldName));
    }

    /**
     * The temporary name must match the one added in convertIntToDoubleDiscount.
     */
    private static final void setDiscountPercentageTmp(String fieldName, DynamicRealmObject obj) {
        obj.m("discountPercentage_tmp", obj.g(fieldName));
    }

    /**
     * Every existing object gets an explicit false in the new field.
     */
    private static final void setBooleanFalse(String fieldName, DynamicRealmObject obj){
        obj.l(fieldName, false);
    }
    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case. "1", "yes", an empty
     * string and null all give false. The temporary name must match the one added in
     * convertStringToCampaignFlag.
     */
    private static final void storeCampaignFlag(String fieldName, DynamicRealmObject obj) {
        obj.l("isCampaign_tmp", Boolean.parseBoolean(obj.j(fieldName)));
    }
    /**
     * The temporary name must match the one added in convertVatPercentage.
     */
    private static final void storeVatPercentage(String fieldName, DynamicRealmObject obj) {
        obj.m("vatPercentage_tmp", obj.g(fieldName));
    }
    /**
     * Writes 1 for true and 0 for false, so a stored true becomes 1. The target name must stay
     * identical to the temporary field added in migrateDirectSalesInvoice.
     */
    private static final void copyBooleanToInt(String fieldName, DynamicRealmObject obj){
            if (obj.e(fieldName)) {
                obj.n("directSalesInvoice_tmp", 1);
            } else {
                obj.n("directSalesInvoice_tmp", 0);
            }
        }

    /**
     * Static, so it is handed the migration in order to reach the instance helpers
     * invokeIfFieldMissing and invokeIfFieldExists. The first check renames layoutType into
     * productListLayoutType when the new name is absent. The second removes layoutType when the
     * new name is present.
     */
    private static final Unit migrateProductListLayout(RealmSchemaMigration migration, RealmObjectSchema schema, String fieldName){
        migration.invokeIfFieldMissing(schema, "productListLayoutType", (String it1) -> renameToProductListLayoutType(schema, fieldName, it1));

        migration.invokeIfFieldExists(schema, "productListLayoutType", (String it1) -> removeLayoutType(schema, it1));
        return Unit.INSTANCE;
    }

    // Replaces the boolean field with an integer one (1/0) through a temporary field.
    private static final Unit migrateDirectSalesInvoice(RealmObjectSchema objectSchema, String fieldName){
        RealmFieldType fieldType = objectSchema.j(fieldName);
        // Only a BOOLEAN field is converted. Once it is an integer, a rerun leaves it alone.
        if(fieldType == RealmFieldType.BOOLEAN){
            objectSchema.a("directSalesInvoice_tmp", Integer.TYPE).t("directSalesInvoice_tmp", false).u((obj) -> {
                copyBooleanToInt(fieldName, obj);
            }).r(fieldName).s("directSalesInvoice_tmp", fieldName).t(fieldName, true);
        }
        return Unit.INSTANCE;
    }

    private static final Unit removeFieldZ(RealmObjectSchema schema, String it) {
        schema.b(it);
        return Unit.INSTANCE;
    }

    private static final Unit removeAndRequireField(RealmObjectSchema schema, String it) {
        schema.b(it).t(it, true);
        return Unit.INSTANCE;
    }

    private static final Unit removeColumn(RealmObjectSchema schema, String it) {
        schema.b(it);
        return Unit.INSTANCE;
    }

    private static final Unit removeLayoutType(RealmObjectSchema schema, String it){
        // The argument is the name that was checked, productListLayoutType, but the field acted on
        // is always the literal layoutType.
        schema.r("layoutType");
        return Unit.INSTANCE;
    }

    private static final Unit renameToProductListLayoutType(RealmObjectSchema schema, String fieldName, String it1){
        // Acts on fieldName, the old field passed down from migrateProductListLayout. it1 is not
        // read, and the target is the literal productListLayoutType.
        schema.s(fieldName, "productListLayoutType");
        return Unit.INSTANCE;
    }

}
