package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.Address;
import com.aldatix.models.Contact;
import com.aldatix.models.Customer;
import com.aldatix.models.VisibilityGroup;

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
 * A z0_2 instance stands for one stored Customer row rather than holding field values. It extends
 * Customer and overrides the realmGet$ and realmSet$ accessors, so code typed against Customer
 * reaches the row without knowing it has a proxy. The shown code creates instances in h(), d() and
 * o(), and each of them fills BaseRealm.objectContext just before calling the constructor.
 */
public class z0_2 extends Customer
    implements RealmObjectProxy, A0_2 {

    /**
     * Holds one column key per persisted Customer property, filled by the constructor from the
     * open schema. Accessors read a key such as a.f and the static helpers read the same keys
     * through their columnInfo argument, then pass the key to Row or Table calls. Because the keys
     * come from the schema at runtime, each field must stay paired with the property name it is
     * given in the constructor, or reads and writes land in another column.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Field-to-property pairing set by the constructor: e id, f name, g city, h contact, i
         * phoneNo, j postCode, k country, l address, m balance, n paymentTermsCode, o
         * vatRegistrationCode, p priceGroup, q creditLimitLCY, r language, s name2, t email, u
         * search, v isEuCustomer, w salesPersonCode, x isDeleted, y minimumOrderAmount, z
         * salesAreaCode, A shipToAdresses, B contacts, C blockStatus, D allowedVisibilityGroup, E
         * allowedVisibilityGroups, F locationCode, G customerType, H balanceDue.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;
        long z;
        long A;
        long B;
        long C;
        long D;
        long E;
        long F;
        long G;
        long H;

        /**
         * Resolves all 30 keys against the schema passed in, so an a_2 is tied to that schema and
         * its keys are not meant for another one. The 30 given to super matches the 30
         * addColumnDetails calls below and the 30 properties declared in g(); adding a property
         * means changing all three together. e(schemaInfo) is the shown factory that runs this
         * constructor.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(30);
            // The object schema is looked up by the name "Customer", the same class name g()
            // passes to its builder, so the two strings have to stay equal for these lookups to
            // find the table's columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Customer");
            // addColumnDetails is given the Java field name and the stored property name, which
            // are the same string for every column here; the long it returns is the key that
            // getters, setters and the static helpers pass on. The id key stored in e is also the
            // primary-key column searched by d(), h(), k(), l(), m() and n().
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("name", "name", objectSchemaInfo);
            this.g = addColumnDetails("city", "city", objectSchemaInfo);
            this.h = addColumnDetails("contact", "contact", objectSchemaInfo);
            this.i = addColumnDetails("phoneNo", "phoneNo", objectSchemaInfo);
            this.j = addColumnDetails("postCode", "postCode", objectSchemaInfo);
            this.k = addColumnDetails("country", "country", objectSchemaInfo);
            this.l = addColumnDetails("address", "address", objectSchemaInfo);
            this.m = addColumnDetails("balance", "balance", objectSchemaInfo);
            this.n = addColumnDetails("paymentTermsCode", "paymentTermsCode", objectSchemaInfo);
            this.o = addColumnDetails("vatRegistrationCode", "vatRegistrationCode", objectSchemaInfo);
            this.p = addColumnDetails("priceGroup", "priceGroup", objectSchemaInfo);
            this.q = addColumnDetails("creditLimitLCY", "creditLimitLCY", objectSchemaInfo);
            this.r = addColumnDetails("language", "language", objectSchemaInfo);
            this.s = addColumnDetails("name2", "name2", objectSchemaInfo);
            this.t = addColumnDetails("email", "email", objectSchemaInfo);
            this.u = addColumnDetails("search", "search", objectSchemaInfo);
            this.v = addColumnDetails("isEuCustomer", "isEuCustomer", objectSchemaInfo);
            this.w = addColumnDetails("salesPersonCode", "salesPersonCode", objectSchemaInfo);
            this.x = addColumnDetails("isDeleted", "isDeleted", objectSchemaInfo);
            this.y = addColumnDetails("minimumOrderAmount", "minimumOrderAmount", objectSchemaInfo);
            this.z = addColumnDetails("salesAreaCode", "salesAreaCode", objectSchemaInfo);
            this.A = addColumnDetails("shipToAdresses", "shipToAdresses", objectSchemaInfo);
            this.B = addColumnDetails("contacts", "contacts", objectSchemaInfo);
            this.C = addColumnDetails("blockStatus", "blockStatus", objectSchemaInfo);
            this.D = addColumnDetails("allowedVisibilityGroup", "allowedVisibilityGroup", objectSchemaInfo);
            this.E = addColumnDetails("allowedVisibilityGroups", "allowedVisibilityGroups", objectSchemaInfo);
            this.F = addColumnDetails("locationCode", "locationCode", objectSchemaInfo);
            this.G = addColumnDetails("customerType", "customerType", objectSchemaInfo);
            this.H = addColumnDetails("balanceDue", "balanceDue", objectSchemaInfo);
        }

        /**
         * Copies all 30 keys from src to dst field by field. Both arguments are cast to a_2, so
         * passing a ColumnInfo of another class fails with a ClassCastException here. A key added
         * to a_2 also needs its own line here, otherwise dst keeps whatever value it held before
         * for that field.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
            dst.z = src.z;
            dst.A = src.A;
            dst.B = src.B;
            dst.C = src.C;
            dst.D = src.D;
            dst.E = src.E;
            dst.F = src.F;
            dst.G = src.G;
            dst.H = src.H;
        }
    }

    /**
     * Built once, when the class is initialised, by calling g(); j() returns this same instance on
     * each call, so the property list is not rebuilt per request.
     */
    private static final OsObjectSchemaInfo f = g();

    /**
     * Column keys for this proxy, taken from the object context in realm$injectObjectContext().
     * Every realmGet$ and realmSet$ method reads its key from here, so they all fail until the
     * context has been injected.
     */
    private a_2 a;
    /**
     * Connects the proxy to its Realm, its Row, the accept-default flag and the excluded-field
     * list. It stays null until realm$injectObjectContext() runs, and that method returns at once
     * when b is already set, so the values are taken from the context one time per proxy.
     */
    private ProxyState<Customer> b;
    /**
     * Cached list views for the three list columns: c holds shipToAdresses, d holds contacts and e
     * holds allowedVisibilityGroups. Each one is built on the first getter call and then handed
     * out again, so every caller of one proxy works on the same RealmList instance over the stored
     * list.
     */
    private RealmList<Address> c;
    private RealmList<Contact> d;
    private RealmList<VisibilityGroup> e;

    /**
     * b is dereferenced here, so realm$injectObjectContext() has to have filled it before this
     * line runs; that method is the only shown code that assigns b. Creating a z0_2 while
     * BaseRealm.objectContext is empty or holds another object's row would bind the proxy to that
     * wrong state.
     */
    z0_2() {
        b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so a proxy keeps the context it got first even if
        // BaseRealm.objectContext later holds a different row.
        if (b != null) {
            return;
        }
        // realm$injectObjectContext() depends on BaseRealm.objectContext already holding this row's context. h, d and o fill it around
        // the constructor.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cast to a_2 relies on the context having been filled with this class's column info,
        // which h() and o() take from realm.getSchema().getColumnInfo(Customer.class) and d()
        // takes from its columnInfo argument.
        a = (a_2) context.getColumnInfo();
        b = new ProxyState<Customer>(this);
        // Realm, row, accept-default flag and excluded fields are copied from the context into b
        // in one pass; the setters later consult the last two only while isUnderConstruction() is
        // true.
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    @Override
    public String realmGet$id() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.e);
    }

    @Override
    public void realmSet$id(String value) {
        // Outside the b.isUnderConstruction() branch every call throws, even when the value equals the current id.
        // The id is set only when a row is created, in c, h, k or m.
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key field "id" cannot be changed after object was created.
        b.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        // Same read pattern as realmGet$id with key a.f. name is declared non-required in g(), so
        // a stored null comes back as null rather than an empty string.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.f);
    }

    /**
     * With b.isUnderConstruction() true, the value goes through the row's table with a trailing true, and is dropped
     * silently when b.getAcceptDefaultValue$realm() is false. Otherwise b.getRealm$realm().checkIfValid() runs before the row is written.
     */
    @Override
    public void realmSet$name(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // null goes through setNull instead of setString; the name column accepts it because
            // g() declares it non-required.
            if (value == null) {
                row.getTable().setNull(a.f, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction the value is written without comparing it to what is stored, so
        // setting an equal value still makes a write to the row.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.f);
            return;
        }
        b.getRow$realm().setString(a.f, value);
    }

    @Override
    public String realmGet$city() {
        // Reads through key a.g; city is nullable in g(), so callers must handle a null return.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.g);
    }

    @Override
    public void realmSet$city(String value) {
        // Same steps as realmSet$name, differing only in the column key a.g; when
        // isUnderConstruction() is true and getAcceptDefaultValue$realm() is false the call
        // returns with nothing written.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.g, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.g, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.g);
            return;
        }
        b.getRow$realm().setString(a.g, value);
    }

    @Override
    public String realmGet$contact() {
        // contact here is a single string column under key a.h, separate from the contacts list
        // column under key a.B.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.h);
    }

    @Override
    public void realmSet$contact(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.h, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.h, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.h);
            return;
        }
        b.getRow$realm().setString(a.h, value);
    }

    @Override
    public String realmGet$phoneNo() {
        // phoneNo is kept as a string column, so a value such as "0123 456" keeps its leading zero
        // and spaces exactly as given.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.i);
    }

    @Override
    public void realmSet$phoneNo(String value) {
        // Writes through key a.i using the same construction and null handling as the other string
        // setters.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.i, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.i, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.i);
            return;
        }
        b.getRow$realm().setString(a.i, value);
    }

    @Override
    public String realmGet$postCode() {
        b.getRealm$realm().checkIfValid();
        // postCode is a string column, so a value like "01234" is stored and returned as those
        // five characters rather than as a number.
        return b.getRow$realm().getString(a.j);
    }

    @Override
    public void realmSet$postCode(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.j, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.j, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.j);
            return;
        }
        b.getRow$realm().setString(a.j, value);
    }

    @Override
    public String realmGet$country() {
        b.getRealm$realm().checkIfValid();
        // Reads the country column under key a.k; like the other string columns it may return
        // null.
        return b.getRow$realm().getString(a.k);
    }

    @Override
    public void realmSet$country(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.k, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.k, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.k);
            return;
        }
        b.getRow$realm().setString(a.k, value);
    }

    @Override
    public String realmGet$address() {
        b.getRealm$realm().checkIfValid();
        // address is a single string column under key a.l, distinct from the shipToAdresses list
        // column under key a.A.
        return b.getRow$realm().getString(a.l);
    }

    @Override
    public void realmSet$address(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.l, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.l, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.l);
            return;
        }
        b.getRow$realm().setString(a.l, value);
    }

    @Override
    public double realmGet$balance() {
        // balance is a primitive double and is marked required in g(), so the getter needs no null
        // check; getDouble is called directly with key a.m.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getDouble(a.m);
    }

    @Override
    public void realmSet$balance(double value) {
        // There is no null branch because the parameter is a primitive double. The value is passed
        // on unchanged, so NaN or infinities reach the column exactly as given.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setDouble(a.m, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setDouble(a.m, value);
    }

    @Override
    public String realmGet$paymentTermsCode() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.n);
    }

    @Override
    public void realmSet$paymentTermsCode(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.n, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.n, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.n);
            return;
        }
        b.getRow$realm().setString(a.n, value);
    }

    @Override
    public String realmGet$vatRegistrationCode() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.o);
    }

    @Override
    public void realmSet$vatRegistrationCode(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.o, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.o, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.o);
            return;
        }
        b.getRow$realm().setString(a.o, value);
    }

    @Override
    public String realmGet$priceGroup() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.p);
    }

    @Override
    public void realmSet$priceGroup(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.p, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.p, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.p);
            return;
        }
        b.getRow$realm().setString(a.p, value);
    }

    @Override
    public double realmGet$creditLimitLCY() {
        // creditLimitLCY is a required double under key a.q, so like balance it returns a
        // primitive with no null case.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getDouble(a.q);
    }

    @Override
    public void realmSet$creditLimitLCY(double value) {
        // Same primitive-double pattern as realmSet$balance, writing through key a.q.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setDouble(a.q, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setDouble(a.q, value);
    }

    @Override
    public String realmGet$language() {
        // language is read through key a.r; a null return means the column holds null.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.r);
    }

    @Override
    public void realmSet$language(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.r, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.r, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.r);
            return;
        }
        b.getRow$realm().setString(a.r, value);
    }

    @Override
    public String realmGet$name2() {
        // name2 is a separate string column under key a.s, not part of name under key a.f.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.s);
    }

    @Override
    public void realmSet$name2(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.s, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.s, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.s);
            return;
        }
        b.getRow$realm().setString(a.s, value);
    }

    @Override
    public String realmGet$email() {
        // email is read through key a.t and can be null; nothing here checks its format.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.t);
    }

    @Override
    public void realmSet$email(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.t, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.t, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.t);
            return;
        }
        b.getRow$realm().setString(a.t, value);
    }

    @Override
    public String realmGet$search() {
        // search is an ordinary string column under key a.u; the proxy does not build or update it
        // from other fields.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.u);
    }

    @Override
    public void realmSet$search(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.u, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.u, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.u);
            return;
        }
        b.getRow$realm().setString(a.u, value);
    }

    @Override
    public Boolean realmGet$isEuCustomer() {
        // isNull is checked before getBoolean because the column is nullable and getBoolean
        // returns a primitive; a stored null comes back as null rather than false.
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.v)) {
            return null;
        }
        return b.getRow$realm().getBoolean(a.v);
    }

    /**
     * The Boolean is unboxed into Table.setBoolean or Row.setBoolean only after the null check, so a null never reaches them
     * as a primitive.
     */
    @Override
    public void realmSet$isEuCustomer(Boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.v, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(a.v, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.v);
            return;
        }
        b.getRow$realm().setBoolean(a.v, value);
    }

    @Override
    public String realmGet$salesPersonCode() {
        b.getRealm$realm().checkIfValid();
        // salesPersonCode is read through key a.w and can be null.
        return b.getRow$realm().getString(a.w);
    }

    @Override
    public void realmSet$salesPersonCode(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.w, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.w, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.w);
            return;
        }
        b.getRow$realm().setString(a.w, value);
    }

    @Override
    public Boolean realmGet$isDeleted() {
        // Same nullable-Boolean pattern as realmGet$isEuCustomer, using key a.x; a row whose
        // isDeleted is null returns null, not false.
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.x)) {
            return null;
        }
        return b.getRow$realm().getBoolean(a.x);
    }

    @Override
    public void realmSet$isDeleted(Boolean value) {
        // Uses key a.x and the same null-then-unbox order as realmSet$isEuCustomer.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.x, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(a.x, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.x);
            return;
        }
        b.getRow$realm().setBoolean(a.x, value);
    }

    @Override
    public Double realmGet$minimumOrderAmount() {
        // minimumOrderAmount is nullable in g(), unlike balance, so the null check comes first and
        // the primitive from getDouble is boxed into a Double only when a value is stored.
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.y)) {
            return null;
        }
        return b.getRow$realm().getDouble(a.y);
    }

    /**
     * The Double is unboxed into Table.setDouble or Row.setDouble only after the null check, so a null never reaches them as
     * a primitive.
     */
    @Override
    public void realmSet$minimumOrderAmount(Double value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.y, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDouble(a.y, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.y);
            return;
        }
        b.getRow$realm().setDouble(a.y, value);
    }

    @Override
    public String realmGet$salesAreaCode() {
        b.getRealm$realm().checkIfValid();
        // salesAreaCode is read through key a.z and can be null.
        return b.getRow$realm().getString(a.z);
    }

    @Override
    public void realmSet$salesAreaCode(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.z, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.z, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.z);
            return;
        }
        b.getRow$realm().setString(a.z, value);
    }

    @Override
    public RealmList<Address> realmGet$shipToAdresses() {
        // The check happens before the cache test, so even a cached list is handed out only after
        // checkIfValid() has run on this call.
        b.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            // getModelList binds to this row's shipToAdresses column through key a.A; the
            // RealmList built over it is stored in c so later calls return the same object.
            OsList osList = b.getRow$realm().getModelList(a.A);
            c = new RealmList<Address>(Address.class, osList, b.getRealm$realm());
            return c;
        }
    }

    /**
     * The shipToAdresses setter replaces the list contents with value. The b.isUnderConstruction() branch may first
     * rebuild value, and both branches then share the write below.
     */
    @Override
    public void realmSet$shipToAdresses(RealmList<Address> value) {
        if (b.isUnderConstruction()) {
            // Nothing is written when b.getAcceptDefaultValue$realm() is false or "shipToAdresses" is listed in b.getExcludeFields$realm(). This
            // name string must match the schema property exactly.
            if (!b.getAcceptDefaultValue$realm() || b.getExcludeFields$realm().contains("shipToAdresses")) {
                return;
            }
            // if the list contains unmanaged objects, they should be copied to the Realm.
            boolean forceCopy = value != null && !value.isManaged();
            // A list whose isManaged() is true is used as given. Otherwise a new list is built in which
            // each unmanaged item is replaced by realm.copyToRealmOrUpdate(item), and managed or null items are kept
            // in place.
            if (forceCopy) {
                final Realm realm = (Realm) b.getRealm$realm();
                final RealmList<Address> original = value;
                value = new RealmList<Address>();
                for (Address item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((Address) realm.copyToRealmOrUpdate(item));
                    } else {
                        value.add(item);
                    }
                }
            }
        }

        // Outside construction no copy step runs, so value must already hold managed objects of
        // this Realm; they reach b.checkValidObject below unchanged.
        b.getRealm$realm().checkIfValid();
        // A fresh OsList over column A is fetched on every call, so the size compared below is the
        // stored list's size at this moment, not a cached count.
        OsList osList = b.getRow$realm().getModelList(a.A);
        // Example: 3 items against osList.size() of 3 take the positional path, with setRow(0..2). Any
        // other length, or a null value, takes the removeAll() path and appends with addRow().
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                // value.get(i) is read in index order, so after the loop stored position i holds
                // the key of value's item i.
                Address linkedObject = value.get(i);
                // b.checkValidObject runs on every item before its key is read. Each item is cast to
                // RealmObjectProxy and its .realmGet$proxyState() is called, so a null item or an unmanaged item
                // fails here.
                b.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // After removeAll() a null value returns at once, so null and an empty list end the same way.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Address linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                // Items are appended in value's order, so the stored list ends with the same order
                // and length as value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<Contact> realmGet$contacts() {
        b.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            OsList osList = b.getRow$realm().getModelList(a.B);
            d = new RealmList<Contact>(Contact.class, osList, b.getRealm$realm());
            return d;
        }
    }

    @Override
    public void realmSet$contacts(RealmList<Contact> value) {
        // Same sequence as realmSet$shipToAdresses, with column key a.B and the excluded name
        // "contacts", which must match the property name declared in g().
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm() || b.getExcludeFields$realm().contains("contacts")) {
                return;
            }
            // if the list contains unmanaged objects, they should be copied to the Realm.
            boolean forceCopy = value != null && !value.isManaged();
            // Unmanaged Contact items are replaced with the result of realm.copyToRealmOrUpdate,
            // which needs this proxy's Realm to be a Realm; the cast throws for any other
            // BaseRealm type.
            if (forceCopy) {
                final Realm realm = (Realm) b.getRealm$realm();
                final RealmList<Contact> original = value;
                value = new RealmList<Contact>();
                for (Contact item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((Contact) realm.copyToRealmOrUpdate(item));
                    } else {
                        value.add(item);
                    }
                }
            }
        }

        b.getRealm$realm().checkIfValid();
        OsList osList = b.getRow$realm().getModelList(a.B);
        // Example: 0 items against a stored list of 0 items takes this branch, the loop runs zero
        // times, and the stored list stays empty.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Contact linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Any size mismatch empties the stored list first, so stale entries past the new
            // length cannot remain.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Contact linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public int realmGet$blockStatus() {
        // The stored long is cast to int. The int setter widens back to long, so values written
        // here round-trip, but a stored 4294967297 would read back as 1 because only the low 32
        // bits are kept.
        b.getRealm$realm().checkIfValid();
        return (int) b.getRow$realm().getLong(a.C);
    }

    @Override
    public void realmSet$blockStatus(int value) {
        // The int widens to long before setLong or Table.setLong, so any int value is stored
        // exactly.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.C, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.C, value);
    }

    @Override
    public int realmGet$allowedVisibilityGroup() {
        // allowedVisibilityGroup is a single integer under key a.D, not the list
        // allowedVisibilityGroups under key a.E; the names differ only by the trailing s, so the
        // two keys must not be swapped.
        b.getRealm$realm().checkIfValid();
        return (int) b.getRow$realm().getLong(a.D);
    }

    @Override
    public void realmSet$allowedVisibilityGroup(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.D, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.D, value);
    }

    @Override
    public RealmList<VisibilityGroup> realmGet$allowedVisibilityGroups() {
        // The allowedVisibilityGroups list under key a.E is cached in e and returned unchanged on
        // later calls.
        b.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (e != null) {
            return e;
        } else {
            OsList osList = b.getRow$realm().getModelList(a.E);
            e = new RealmList<VisibilityGroup>(VisibilityGroup.class, osList, b.getRealm$realm());
            return e;
        }
    }

    @Override
    public void realmSet$allowedVisibilityGroups(RealmList<VisibilityGroup> value) {
        // Same sequence as realmSet$shipToAdresses and realmSet$contacts, with column key a.E and
        // the excluded name "allowedVisibilityGroups".
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm() || b.getExcludeFields$realm().contains("allowedVisibilityGroups")) {
                return;
            }
            // if the list contains unmanaged objects, they should be copied to the Realm.
            boolean forceCopy = value != null && !value.isManaged();
            if (forceCopy) {
                final Realm realm = (Realm) b.getRealm$realm();
                final RealmList<VisibilityGroup> original = value;
                value = new RealmList<VisibilityGroup>();
                for (VisibilityGroup item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((VisibilityGroup) realm.copyToRealmOrUpdate(item));
                    } else {
                        value.add(item);
                    }
                }
            }
        }

        b.getRealm$realm().checkIfValid();
        OsList osList = b.getRow$realm().getModelList(a.E);
        // Example: value holding groups X and Y against a stored list of two takes this branch and
        // overwrites positions 0 and 1 with their keys, in that order.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                VisibilityGroup linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Runs for null and for any length mismatch, so a null value leaves the stored list
            // empty rather than unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                VisibilityGroup linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public String realmGet$locationCode() {
        b.getRealm$realm().checkIfValid();
        // locationCode is read through key a.F and can be null.
        return b.getRow$realm().getString(a.F);
    }

    @Override
    public void realmSet$locationCode(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.F, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.F, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.F);
            return;
        }
        b.getRow$realm().setString(a.F, value);
    }

    @Override
    public String realmGet$customerType() {
        b.getRealm$realm().checkIfValid();
        // customerType is read through key a.G and can be null; it is a free string here, with no
        // set of allowed values enforced.
        return b.getRow$realm().getString(a.G);
    }

    @Override
    public void realmSet$customerType(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.G, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.G, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.G);
            return;
        }
        b.getRow$realm().setString(a.G, value);
    }

    @Override
    public double realmGet$balanceDue() {
        b.getRealm$realm().checkIfValid();
        // balanceDue is the last column, a required double under key a.H, so it returns a
        // primitive with no null case.
        return b.getRow$realm().getDouble(a.H);
    }

    @Override
    public void realmSet$balanceDue(double value) {
        // Same primitive-double pattern as realmSet$balance, writing through key a.H.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setDouble(a.H, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setDouble(a.H, value);
    }

    /**
     * Declares the 30 persisted Customer properties in the order a_2 resolves them. Its result is
     * stored in the static f at class initialisation and handed out by j(). The property names
     * given here are the strings that a_2, the JSON keys in h() and i(), and the excluded-field
     * checks in the list setters look up, so renaming one needs the same change in each of those
     * places.
     */
    private static OsObjectSchemaInfo g() {
        // The 30 passed here matches the count of property declarations below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Customer", false, 30, 0);
        // arguments after the type: primary key, indexed, required
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "contact", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "phoneNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "postCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "address", RealmFieldType.STRING, false, false, false);
        // balance has its required flag true; h() and i() throw when JSON gives null for it, and
        // its accessors use a primitive double.
        builder.addPersistedProperty("", "balance", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "paymentTermsCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "vatRegistrationCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "priceGroup", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "creditLimitLCY", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "language", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "search", RealmFieldType.STRING, false, false, false);
        // isEuCustomer is not required, so a stored null is possible; its accessors therefore use
        // Boolean rather than boolean.
        builder.addPersistedProperty("", "isEuCustomer", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "salesPersonCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isDeleted", RealmFieldType.BOOLEAN, false, false, false);
        // minimumOrderAmount is a double like balance but not required, which is why its accessors
        // use Double and check isNull.
        builder.addPersistedProperty("", "minimumOrderAmount", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "salesAreaCode", RealmFieldType.STRING, false, false, false);
        // List columns take the target class name instead of flags. The property name
        // "shipToAdresses" is spelled the same way in a_2, in the JSON keys, in excludeFields and
        // in the b.getExcludeFields$realm() check, and all must stay identical.
        builder.addPersistedLinkProperty("", "shipToAdresses", RealmFieldType.LIST, "Address");
        builder.addPersistedLinkProperty("", "contacts", RealmFieldType.LIST, "Contact");
        // blockStatus and allowedVisibilityGroup are required integers, matching the int accessors
        // and the null checks in h() and i().
        builder.addPersistedProperty("", "blockStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "allowedVisibilityGroup", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "allowedVisibilityGroups", RealmFieldType.LIST, "VisibilityGroup");
        builder.addPersistedProperty("", "locationCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "customerType", RealmFieldType.STRING, false, false, false);
        // balanceDue closes the list as the 30th property, read through key H.
        builder.addPersistedProperty("", "balanceDue", RealmFieldType.DOUBLE, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built by g() when the class was initialised; repeated calls give the same
     * object.
     */
    public static OsObjectSchemaInfo j() {
        return f;
    }

    /**
     * Builds a new a_2 on each call by resolving all 30 column keys against schemaInfo.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Creates or updates one Customer row from a JSONObject and returns the proxy bound to it.
     * With update true, a row whose id matches is reused; otherwise a new row is created through
     * realm.createObjectInternal. After that, only keys present in the JSON are written: a missing
     * key leaves the column as it was, a JSON null writes null or throws for a required field, and
     * a list key replaces the list contents.
     */
    public static Customer h(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(3);
        z0_2 obj = null;
        // With update false no lookup is made, so an id already in the table goes straight to
        // realm.createObjectInternal.
        if (update) {
            Table table = realm.getTable(Customer.class);
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(Customer.class)).e;
            long rowIndex;
            // JSONObject.isNull is also true when "id" is missing, so with update true a JSON
            // object without "id" looks for the row whose id is null. If such a row exists it is
            // reused and updated with no exception; if not, the method later throws because
            // json.has("id") is false.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // -1 is the value that findFirstNull and findFirstString give here when no row
            // matches; any other value is the key of the existing row.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                // The context is filled before the proxy is constructed because realm$injectObjectContext() reads its
                // column info and state from BaseRealm.objectContext. The finally releases it even when
                // construction throws, so a later proxy cannot pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Customer.class), false, Collections.<String> emptyList());
                    // The proxy reads the context set on the line above, so it binds to the found
                    // row with the Customer column info from the schema and an empty
                    // excluded-field list.
                    obj = new z0_2();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when the lookup found no row.
        if (obj == null) {
            // List keys present in the JSON are handed to realm.createObjectInternal as excluded, because the list
            // blocks below fill them item by item. The capacity 3 covers the three list fields.
            if (json.has("shipToAdresses")) {
                excludeFields.add("shipToAdresses");
            }
            if (json.has("contacts")) {
                excludeFields.add("contacts");
            }
            if (json.has("allowedVisibilityGroups")) {
                excludeFields.add("allowedVisibilityGroups");
            }
            // A present but null "id" is passed on as null, so a row with a null primary key can
            // be created this way; only a missing "id" key is rejected.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (z0_2) realm.createObjectInternal(Customer.class, null, true, excludeFields);
                } else {
                    obj = (z0_2) realm.createObjectInternal(Customer.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Every scalar key below follows one pattern: absent leaves the column alone, JSON null
        // writes null, anything else is read with the org.json getter that matches the column
        // type. These calls go through the proxy setters on obj.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                obj.realmSet$city(null);
            } else {
                obj.realmSet$city(json.getString("city"));
            }
        }
        if (json.has("contact")) {
            if (json.isNull("contact")) {
                obj.realmSet$contact(null);
            } else {
                obj.realmSet$contact(json.getString("contact"));
            }
        }
        if (json.has("phoneNo")) {
            if (json.isNull("phoneNo")) {
                obj.realmSet$phoneNo(null);
            } else {
                obj.realmSet$phoneNo(json.getString("phoneNo"));
            }
        }
        if (json.has("postCode")) {
            if (json.isNull("postCode")) {
                obj.realmSet$postCode(null);
            } else {
                obj.realmSet$postCode(json.getString("postCode"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                obj.realmSet$country(null);
            } else {
                obj.realmSet$country(json.getString("country"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.realmSet$address(null);
            } else {
                obj.realmSet$address(json.getString("address"));
            }
        }
        // A null for a required field throws here, after the setters for name, city and the other
        // keys above have already run on obj; for example {"id":"C1","name":"A","balance":null}
        // sets name to "A" before the exception.
        if (json.has("balance")) {
            if (json.isNull("balance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance' to null.");
            } else {
                obj.realmSet$balance(json.getDouble("balance"));
            }
        }
        if (json.has("paymentTermsCode")) {
            if (json.isNull("paymentTermsCode")) {
                obj.realmSet$paymentTermsCode(null);
            } else {
                obj.realmSet$paymentTermsCode(json.getString("paymentTermsCode"));
            }
        }
        if (json.has("vatRegistrationCode")) {
            if (json.isNull("vatRegistrationCode")) {
                obj.realmSet$vatRegistrationCode(null);
            } else {
                obj.realmSet$vatRegistrationCode(json.getString("vatRegistrationCode"));
            }
        }
        if (json.has("priceGroup")) {
            if (json.isNull("priceGroup")) {
                obj.realmSet$priceGroup(null);
            } else {
                obj.realmSet$priceGroup(json.getString("priceGroup"));
            }
        }
        // Same required-field rule as balance: a JSON null for creditLimitLCY throws, and a
        // missing key leaves the column unchanged.
        if (json.has("creditLimitLCY")) {
            if (json.isNull("creditLimitLCY")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creditLimitLCY' to null.");
            } else {
                obj.realmSet$creditLimitLCY(json.getDouble("creditLimitLCY"));
            }
        }
        if (json.has("language")) {
            if (json.isNull("language")) {
                obj.realmSet$language(null);
            } else {
                obj.realmSet$language(json.getString("language"));
            }
        }
        if (json.has("name2")) {
            if (json.isNull("name2")) {
                obj.realmSet$name2(null);
            } else {
                obj.realmSet$name2(json.getString("name2"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.realmSet$email(null);
            } else {
                obj.realmSet$email(json.getString("email"));
            }
        }
        if (json.has("search")) {
            if (json.isNull("search")) {
                obj.realmSet$search(null);
            } else {
                obj.realmSet$search(json.getString("search"));
            }
        }
        // isEuCustomer is nullable, so a JSON null writes null here instead of throwing.
        if (json.has("isEuCustomer")) {
            if (json.isNull("isEuCustomer")) {
                obj.realmSet$isEuCustomer(null);
            } else {
                obj.realmSet$isEuCustomer(json.getBoolean("isEuCustomer"));
            }
        }
        if (json.has("salesPersonCode")) {
            if (json.isNull("salesPersonCode")) {
                obj.realmSet$salesPersonCode(null);
            } else {
                obj.realmSet$salesPersonCode(json.getString("salesPersonCode"));
            }
        }
        if (json.has("isDeleted")) {
            if (json.isNull("isDeleted")) {
                obj.realmSet$isDeleted(null);
            } else {
                obj.realmSet$isDeleted(json.getBoolean("isDeleted"));
            }
        }
        // minimumOrderAmount is nullable, so unlike balance a JSON null writes null.
        if (json.has("minimumOrderAmount")) {
            if (json.isNull("minimumOrderAmount")) {
                obj.realmSet$minimumOrderAmount(null);
            } else {
                obj.realmSet$minimumOrderAmount(json.getDouble("minimumOrderAmount"));
            }
        }
        if (json.has("salesAreaCode")) {
            if (json.isNull("salesAreaCode")) {
                obj.realmSet$salesAreaCode(null);
            } else {
                obj.realmSet$salesAreaCode(json.getString("salesAreaCode"));
            }
        }
        if (json.has("shipToAdresses")) {
            // A JSON null passes null to the list setter, which empties the stored list.
            if (json.isNull("shipToAdresses")) {
                obj.realmSet$shipToAdresses(null);
            } else {
                // The stored list is emptied before the array is read, so afterwards it holds the
                // array's items in array order and no earlier entries; an empty array leaves it
                // empty.
                obj.realmGet$shipToAdresses().clear();
                JSONArray array = json.getJSONArray("shipToAdresses");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element goes to n0_2.h with the same realm and update flag, and
                    // whatever that call returns is appended; elements that are not JSON objects
                    // make array.getJSONObject throw.
                    Address realmObj = n0_2.h(realm, item, update);
                    obj.realmGet$shipToAdresses().add(realmObj);
                }
            }
        }
        if (json.has("contacts")) {
            if (json.isNull("contacts")) {
                obj.realmSet$contacts(null);
            } else {
                obj.realmGet$contacts().clear();
                JSONArray array = json.getJSONArray("contacts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Contact elements go through v0_2.h with the same update flag, and each
                    // result is appended in array order.
                    Contact realmObj = v0_2.h(realm, item, update);
                    obj.realmGet$contacts().add(realmObj);
                }
            }
        }
        // blockStatus is required, so a JSON null throws; otherwise json.getInt supplies the int
        // passed to the setter.
        if (json.has("blockStatus")) {
            if (json.isNull("blockStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blockStatus' to null.");
            } else {
                obj.realmSet$blockStatus(json.getInt("blockStatus"));
            }
        }
        // Same required-int rule as blockStatus, for the single allowedVisibilityGroup column.
        if (json.has("allowedVisibilityGroup")) {
            if (json.isNull("allowedVisibilityGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allowedVisibilityGroup' to null.");
            } else {
                obj.realmSet$allowedVisibilityGroup(json.getInt("allowedVisibilityGroup"));
            }
        }
        if (json.has("allowedVisibilityGroups")) {
            if (json.isNull("allowedVisibilityGroups")) {
                obj.realmSet$allowedVisibilityGroups(null);
            } else {
                obj.realmGet$allowedVisibilityGroups().clear();
                JSONArray array = json.getJSONArray("allowedVisibilityGroups");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // VisibilityGroup elements go through n1_2.h, and each result is appended to
                    // allowedVisibilityGroups in array order.
                    VisibilityGroup realmObj = n1_2.h(realm, item, update);
                    obj.realmGet$allowedVisibilityGroups().add(realmObj);
                }
            }
        }
        if (json.has("locationCode")) {
            if (json.isNull("locationCode")) {
                obj.realmSet$locationCode(null);
            } else {
                obj.realmSet$locationCode(json.getString("locationCode"));
            }
        }
        if (json.has("customerType")) {
            if (json.isNull("customerType")) {
                obj.realmSet$customerType(null);
            } else {
                obj.realmSet$customerType(json.getString("customerType"));
            }
        }
        if (json.has("balanceDue")) {
            if (json.isNull("balanceDue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balanceDue' to null.");
            } else {
                obj.realmSet$balanceDue(json.getDouble("balanceDue"));
            }
        }
        // Returns the proxy bound to the stored row, not a separate unmanaged copy.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into an unmanaged Customer and passes it to
     * realm.copyToRealmOrUpdate at the end. Unknown names are skipped. A null for a required field throws after its
     * token is consumed.
     */
    public static Customer i(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain Customer, not a proxy, so the setters below work on the unmanaged object;
        // nothing reaches the table until copyToRealmOrUpdate at the end.
        Customer obj = new Customer();
        boolean hasPrimaryKey = false;
        // beginObject requires the reader to be positioned at an object start; after that, keys
        // are handled in whatever order the stream supplies them.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are compared with equals in a fixed chain, so a key whose spelling or case
            // differs, such as "Id", falls through to the skipValue branch at the end.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set for a null id too, so {"id": null} passes the check at the end and reaches
                // copyToRealmOrUpdate with a null id.
                hasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("city")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$city(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$city(null);
                }
            } else if (name.equals("contact")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$contact(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$contact(null);
                }
            } else if (name.equals("phoneNo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$phoneNo(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$phoneNo(null);
                }
            } else if (name.equals("postCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$postCode(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$postCode(null);
                }
            } else if (name.equals("country")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$country(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$country(null);
                }
            } else if (name.equals("address")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$address(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$address(null);
                }
            } else if (name.equals("balance")) {
                if (reader.peek() != JsonToken.NULL) {
                    // JsonReader.nextDouble also accepts a quoted number, so "12.5" with quotes
                    // stores 12.5 just like 12.5 without them.
                    obj.realmSet$balance(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance' to null.");
                }
            } else if (name.equals("paymentTermsCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$paymentTermsCode(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$paymentTermsCode(null);
                }
            } else if (name.equals("vatRegistrationCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$vatRegistrationCode(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$vatRegistrationCode(null);
                }
            } else if (name.equals("priceGroup")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$priceGroup(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$priceGroup(null);
                }
            } else if (name.equals("creditLimitLCY")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$creditLimitLCY(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'creditLimitLCY' to null.");
                }
            } else if (name.equals("language")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$language(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$language(null);
                }
            } else if (name.equals("name2")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name2(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name2(null);
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$email(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$email(null);
                }
            } else if (name.equals("search")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$search(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$search(null);
                }
            } else if (name.equals("isEuCustomer")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean accepts only a boolean token, so a string such as "true" makes
                    // it throw.
                    obj.realmSet$isEuCustomer(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isEuCustomer(null);
                }
            } else if (name.equals("salesPersonCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$salesPersonCode(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$salesPersonCode(null);
                }
            } else if (name.equals("isDeleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isDeleted(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isDeleted(null);
                }
            } else if (name.equals("minimumOrderAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$minimumOrderAmount(reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$minimumOrderAmount(null);
                }
            } else if (name.equals("salesAreaCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$salesAreaCode(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$salesAreaCode(null);
                }
            } else if (name.equals("shipToAdresses")) {
                // The null check uses == here, the reverse of the scalar branches, but the outcome
                // matches them: a null token is skipped and the field is set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$shipToAdresses(null);
                } else {
                    // A new empty RealmList is set before the array is read, so if
                    // "shipToAdresses" appears twice, the second array replaces the first instead
                    // of adding to it.
                    obj.realmSet$shipToAdresses(new RealmList<Address>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // n0_2.i consumes one array element from the same reader and realm, and
                        // its result is appended in stream order.
                        Address item = n0_2.i(realm, reader);
                        obj.realmGet$shipToAdresses().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("contacts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$contacts(null);
                } else {
                    obj.realmSet$contacts(new RealmList<Contact>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Contact elements are read through v0_2.i in stream order; the loop stops
                        // when the reader reports no further element.
                        Contact item = v0_2.i(realm, reader);
                        obj.realmGet$contacts().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("blockStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    // JsonReader.nextInt throws for a value that is not an exact int, so 2.5
                    // fails, while 7 or "7" is accepted.
                    obj.realmSet$blockStatus(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'blockStatus' to null.");
                }
            } else if (name.equals("allowedVisibilityGroup")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$allowedVisibilityGroup(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'allowedVisibilityGroup' to null.");
                }
            } else if (name.equals("allowedVisibilityGroups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$allowedVisibilityGroups(null);
                } else {
                    obj.realmSet$allowedVisibilityGroups(new RealmList<VisibilityGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // VisibilityGroup elements are read through n1_2.i in stream order, the
                        // same way as shipToAdresses and contacts.
                        VisibilityGroup item = n1_2.i(realm, reader);
                        obj.realmGet$allowedVisibilityGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("locationCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$locationCode(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$locationCode(null);
                }
            } else if (name.equals("customerType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$customerType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$customerType(null);
                }
            } else if (name.equals("balanceDue")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$balanceDue(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balanceDue' to null.");
                }
            } else {
                // skipValue skips the entire value, including nested objects or arrays, so unknown
                // keys of any shape are passed over.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object is read. This Customer has not reached
        // realm.copyToRealmOrUpdate yet, but list items read through n0_2.i, v0_2.i and n1_2.i have already been
        // handled by those calls.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate decides between a new row and an existing one by id; the managed
        // object it returns is cast to Customer.
        return (Customer) realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Entry point for copying a Customer into realm. An object already managed by a Realm at the
     * same path is returned as is; one that is already in cache returns its cached copy; with
     * update true and a matching id, the existing row is rewritten by p(); in all other cases c()
     * creates a new row. cache maps source objects to the proxies made for them and is shared with
     * the recursive calls for list items.
     */
    public static Customer d(Realm realm, a_2 columnInfo, Customer object, boolean update, Map cache, Set flags) {
        // Frozen objects skip the same-Realm check, so a frozen Customer is copied into a row
        // rather than returned as is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The two Realms' threadId values are compared first. A mismatch is rejected with the
                // message about other threads before anything is read from object.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives in this Realm and is
                // returned unchanged; same thread with another path falls through to a copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check so it is ready for the lookup branch below.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A hit means this object was already copied during the current call tree, so that result
        // is reused and no second row is made.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Customer) cachedRealmObject;
        }

        z0_2 realmObject = null;
        // updateExisting starts as update and turns false only when the id lookup finds no row, so
        // p() runs only for an existing row.
        boolean updateExisting = update;
        if (update) {
            Table table = realm.getTable(Customer.class);
            long pkColumnIndex = columnInfo.e;
            String value = object.realmGet$id();
            long objKey;
            if (value == null) {
                objKey = table.findFirstNull(pkColumnIndex);
            } else {
                objKey = table.findFirstString(pkColumnIndex, value);
            }
            // Not found: c() is called with update still true, so list items copied from the new
            // row are themselves looked up by id.
            if (objKey == -1L) {
                updateExisting = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new z0_2();
                    // The proxy goes into cache before p() walks the lists, so a list item that
                    // refers back to object finds this proxy instead of starting another copy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (updateExisting) {
            return p(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return c(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new Customer row from newObject and returns its proxy. Scalars go through one
     * OsObjectBuilder, the row is created, and the lists are filled afterwards from the copy, with
     * each item taken from cache or copied through the matching class's d() with the same update
     * flag. A cache hit for newObject returns the earlier copy with no new row.
     */
    public static Customer c(Realm realm, a_2 columnInfo, Customer newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Customer) cachedRealmObject;
        }

        Table table = realm.getTable(Customer.class);
        // flags is passed to the builder unchanged; c() itself does not read it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$id());
        // Nullable strings and the nullable Boolean and Double values are passed to the builder as
        // they are, so a null in newObject becomes a null column.
        builder.addString(columnInfo.f, newObject.realmGet$name());
        builder.addString(columnInfo.g, newObject.realmGet$city());
        builder.addString(columnInfo.h, newObject.realmGet$contact());
        builder.addString(columnInfo.i, newObject.realmGet$phoneNo());
        builder.addString(columnInfo.j, newObject.realmGet$postCode());
        builder.addString(columnInfo.k, newObject.realmGet$country());
        builder.addString(columnInfo.l, newObject.realmGet$address());
        builder.addDouble(columnInfo.m, newObject.realmGet$balance());
        builder.addString(columnInfo.n, newObject.realmGet$paymentTermsCode());
        builder.addString(columnInfo.o, newObject.realmGet$vatRegistrationCode());
        builder.addString(columnInfo.p, newObject.realmGet$priceGroup());
        builder.addDouble(columnInfo.q, newObject.realmGet$creditLimitLCY());
        builder.addString(columnInfo.r, newObject.realmGet$language());
        builder.addString(columnInfo.s, newObject.realmGet$name2());
        builder.addString(columnInfo.t, newObject.realmGet$email());
        builder.addString(columnInfo.u, newObject.realmGet$search());
        builder.addBoolean(columnInfo.v, newObject.realmGet$isEuCustomer());
        builder.addString(columnInfo.w, newObject.realmGet$salesPersonCode());
        builder.addBoolean(columnInfo.x, newObject.realmGet$isDeleted());
        builder.addDouble(columnInfo.y, newObject.realmGet$minimumOrderAmount());
        builder.addString(columnInfo.z, newObject.realmGet$salesAreaCode());
        builder.addInteger(columnInfo.C, newObject.realmGet$blockStatus());
        builder.addInteger(columnInfo.D, newObject.realmGet$allowedVisibilityGroup());
        builder.addString(columnInfo.F, newObject.realmGet$locationCode());
        builder.addString(columnInfo.G, newObject.realmGet$customerType());
        builder.addDouble(columnInfo.H, newObject.realmGet$balanceDue());

        // Create the underlying object and cache it before setting any object/objectlist references
        z0_2 realmObjectCopy = o(realm, builder.createNewObject());
        // Putting the copy in cache before the lists are read means a list item that leads back to
        // newObject finds realmObjectCopy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add any object fields that needs to be updated transitively
        RealmList<Address> shipToAdressesList = newObject.realmGet$shipToAdresses();
        // A null list on newObject leaves the copy's list as the new row has it; only a non-null
        // list is copied.
        if (shipToAdressesList != null) {
            RealmList<Address> shipToAdressesRealmList = realmObjectCopy.realmGet$shipToAdresses();
            // clear() runs before the loop, so the copy's list ends with exactly the items of
            // newObject's list, in its order.
            shipToAdressesRealmList.clear();
            for (int i = 0; i < shipToAdressesList.size(); i++) {
                Address shipToAdressesItem = shipToAdressesList.get(i);
                // The cache is looked up by the source item itself, so the same Address appearing
                // twice in the list is copied once and added twice.
                Address cachecustomerShipToAdresses = (Address) cache.get(shipToAdressesItem);
                if (cachecustomerShipToAdresses != null) {
                    shipToAdressesRealmList.add(cachecustomerShipToAdresses);
                } else {
                    // Uncached items go through n0_2.d with the Address column info from the
                    // schema and the same update flag this call received.
                    shipToAdressesRealmList.add(n0_2.d(realm, (n0_2.a_2) realm.getSchema().getColumnInfo(Address.class), shipToAdressesItem, update, cache, flags));
                }
            }
        }

        RealmList<Contact> contactsList = newObject.realmGet$contacts();
        if (contactsList != null) {
            RealmList<Contact> contactsRealmList = realmObjectCopy.realmGet$contacts();
            contactsRealmList.clear();
            for (int i = 0; i < contactsList.size(); i++) {
                Contact contactsItem = contactsList.get(i);
                Contact cachecontacts = (Contact) cache.get(contactsItem);
                if (cachecontacts != null) {
                    contactsRealmList.add(cachecontacts);
                } else {
                    // Contact items not yet in cache go through v0_2.d with the same realm, update
                    // flag, cache and flags.
                    contactsRealmList.add(v0_2.d(realm, (v0_2.a_2) realm.getSchema().getColumnInfo(Contact.class), contactsItem, update, cache, flags));
                }
            }
        }

        RealmList<VisibilityGroup> allowedVisibilityGroupsList = newObject.realmGet$allowedVisibilityGroups();
        if (allowedVisibilityGroupsList != null) {
            RealmList<VisibilityGroup> allowedVisibilityGroupsRealmList = realmObjectCopy.realmGet$allowedVisibilityGroups();
            allowedVisibilityGroupsRealmList.clear();
            for (int i = 0; i < allowedVisibilityGroupsList.size(); i++) {
                VisibilityGroup allowedVisibilityGroupsItem = allowedVisibilityGroupsList.get(i);
                VisibilityGroup cacheallowedVisibilityGroups = (VisibilityGroup) cache.get(allowedVisibilityGroupsItem);
                if (cacheallowedVisibilityGroups != null) {
                    allowedVisibilityGroupsRealmList.add(cacheallowedVisibilityGroups);
                } else {
                    // VisibilityGroup items not yet in cache go through n1_2.d with the same
                    // realm, update flag, cache and flags.
                    allowedVisibilityGroupsRealmList.add(n1_2.d(realm, (n1_2.a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class), allowedVisibilityGroupsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Wraps an existing row in a new proxy: fills the thread's object context with realm, the row
     * and the Customer column info, constructs the proxy, then clears the context so a later
     * construction does not pick up this row.
     */
    static z0_2 o(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Customer.class), false, Collections.<String> emptyList());
        z0_2 proxy = new z0_2();
        objectContext.clear();
        return proxy;
    }

    /**
     * Inserts object into the Customer table with native Table calls and returns the row key. An
     * object already managed by a Realm at the same path just returns its key. Otherwise a row is
     * created by id, and an id that already exists goes to
     * Table.throwDuplicatePrimaryKeyException. cache maps each source object to its Long row key,
     * and list items are resolved through it or through k() of the matching class.
     */
    public static long k(Realm realm, Customer object, Map cache) {
        // The same-path test here has no thread comparison, unlike d(); a managed object at this
        // path is not copied and its key is returned as is.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Customer.class);
        // The native pointer is read once and reused for every Table.native call below.
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Customer.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long objKey;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (objKey == -1L) {
            // createRowWithPrimaryKey receives the id itself, so the new row starts with its
            // primary key set and the other columns at their defaults until written below.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // When a row with this key already exists, Table.throwDuplicatePrimaryKeyException is called with the key instead of
            // creating a row. The lookup in m() has no such branch.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the lists are walked, so a list item leading back to object
        // gets this key instead of a second insert.
        cache.put(object, objKey);
        String realmGet$name = object.realmGet$name();
        // Null strings are skipped rather than written as null, so a new row keeps its default for
        // that column; m() writes null explicitly instead.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
        }
        String realmGet$city = object.realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$city, false);
        }
        String realmGet$contact = object.realmGet$contact();
        if (realmGet$contact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$contact, false);
        }
        String realmGet$phoneNo = object.realmGet$phoneNo();
        if (realmGet$phoneNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$phoneNo, false);
        }
        String realmGet$postCode = object.realmGet$postCode();
        if (realmGet$postCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$postCode, false);
        }
        String realmGet$country = object.realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$country, false);
        }
        String realmGet$address = object.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$address, false);
        }
        // balance is required, so it is written every time with no null test.
        Table.nativeSetDouble(tableNativePtr, columnInfo.m, objKey, object.realmGet$balance(), false);
        String realmGet$paymentTermsCode = object.realmGet$paymentTermsCode();
        if (realmGet$paymentTermsCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGet$paymentTermsCode, false);
        }
        String realmGet$vatRegistrationCode = object.realmGet$vatRegistrationCode();
        if (realmGet$vatRegistrationCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, realmGet$vatRegistrationCode, false);
        }
        String realmGet$priceGroup = object.realmGet$priceGroup();
        if (realmGet$priceGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, realmGet$priceGroup, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.q, objKey, object.realmGet$creditLimitLCY(), false);
        String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, realmGet$language, false);
        }
        String realmGet$name2 = object.realmGet$name2();
        if (realmGet$name2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, realmGet$name2, false);
        }
        String realmGet$email = object.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, objKey, realmGet$email, false);
        }
        String realmGet$search = object.realmGet$search();
        if (realmGet$search != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, objKey, realmGet$search, false);
        }
        Boolean realmGet$isEuCustomer = object.realmGet$isEuCustomer();
        if (realmGet$isEuCustomer != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.v, objKey, realmGet$isEuCustomer, false);
        }
        String realmGet$salesPersonCode = object.realmGet$salesPersonCode();
        if (realmGet$salesPersonCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w, objKey, realmGet$salesPersonCode, false);
        }
        Boolean realmGet$isDeleted = object.realmGet$isDeleted();
        if (realmGet$isDeleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.x, objKey, realmGet$isDeleted, false);
        }
        Double realmGet$minimumOrderAmount = object.realmGet$minimumOrderAmount();
        if (realmGet$minimumOrderAmount != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.y, objKey, realmGet$minimumOrderAmount, false);
        }
        String realmGet$salesAreaCode = object.realmGet$salesAreaCode();
        if (realmGet$salesAreaCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, objKey, realmGet$salesAreaCode, false);
        }

        // Each item's key is passed to addRow() in source order. Unlike m(), there is no removeAll() call and
        // no same-length branch before it.
        RealmList<Address> shipToAdressesList = object.realmGet$shipToAdresses();
        if (shipToAdressesList != null) {
            // A new OsList over column A of the new row receives each item's key through addRow.
            OsList shipToAdressesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.A);
            for (Address shipToAdressesItem : shipToAdressesList) {
                // Values in this cache are Long row keys read back with a (Long) cast, so the map
                // must not hold proxies from d() or c() for these objects.
                Long cacheItemIndexshipToAdresses = (Long) cache.get(shipToAdressesItem);
                if (cacheItemIndexshipToAdresses == null) {
                    cacheItemIndexshipToAdresses = n0_2.k(realm, shipToAdressesItem, cache);
                }
                shipToAdressesOsList.addRow(cacheItemIndexshipToAdresses);
            }
        }

        RealmList<Contact> contactsList = object.realmGet$contacts();
        if (contactsList != null) {
            OsList contactsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.B);
            for (Contact contactsItem : contactsList) {
                Long cacheItemIndexcontacts = (Long) cache.get(contactsItem);
                if (cacheItemIndexcontacts == null) {
                    cacheItemIndexcontacts = v0_2.k(realm, contactsItem, cache);
                }
                contactsOsList.addRow(cacheItemIndexcontacts);
            }
        }

        // blockStatus and allowedVisibilityGroup are written after the first two lists; the order
        // of these native calls does not change the stored values.
        Table.nativeSetLong(tableNativePtr, columnInfo.C, objKey, object.realmGet$blockStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.D, objKey, object.realmGet$allowedVisibilityGroup(), false);

        RealmList<VisibilityGroup> allowedVisibilityGroupsList = object.realmGet$allowedVisibilityGroups();
        if (allowedVisibilityGroupsList != null) {
            OsList allowedVisibilityGroupsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.E);
            for (VisibilityGroup allowedVisibilityGroupsItem : allowedVisibilityGroupsList) {
                Long cacheItemIndexallowedVisibilityGroups = (Long) cache.get(allowedVisibilityGroupsItem);
                if (cacheItemIndexallowedVisibilityGroups == null) {
                    cacheItemIndexallowedVisibilityGroups = n1_2.k(realm, allowedVisibilityGroupsItem, cache);
                }
                allowedVisibilityGroupsOsList.addRow(cacheItemIndexallowedVisibilityGroups);
            }
        }

        String realmGet$locationCode = object.realmGet$locationCode();
        if (realmGet$locationCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.F, objKey, realmGet$locationCode, false);
        }
        String realmGet$customerType = object.realmGet$customerType();
        if (realmGet$customerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.G, objKey, realmGet$customerType, false);
        }
        // balanceDue is written last and the row key is returned to the caller, who may store it
        // in a parent's list.
        Table.nativeSetDouble(tableNativePtr, columnInfo.H, objKey, object.realmGet$balanceDue(), false);
        return objKey;
    }

    /**
     * Batch form of k(): inserts each Customer from objects into one table, reusing the table
     * pointer and column info for the whole run. Objects already in cache are skipped, a managed
     * object at the same path only records its key, and an id already in the table goes to
     * Table.throwDuplicatePrimaryKeyException. Nothing is returned; the keys are left in cache.
     */
    public static void l(Realm realm, Iterator objects, Map cache) {
        Table table = realm.getTable(Customer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Customer.class);
        long pkColumnIndex = columnInfo.e;
        Customer object = null;
        while (objects.hasNext()) {
            object = (Customer) objects.next();
            // containsKey makes the same object appearing twice in objects get written once; two
            // different objects with the same id are not matched here and reach the duplicate-key
            // branch.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object at this path only has its existing key recorded, and the
                    // loop moves on without writing any of its fields.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long objKey;
                if (primaryKeyValue == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (objKey == -1L) {
                    // New rows are created with the id, then filled with the same null-skipping
                    // writes as k().
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, objKey);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
                }
                String realmGet$city = object.realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$city, false);
                }
                String realmGet$contact = object.realmGet$contact();
                if (realmGet$contact != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$contact, false);
                }
                String realmGet$phoneNo = object.realmGet$phoneNo();
                if (realmGet$phoneNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$phoneNo, false);
                }
                String realmGet$postCode = object.realmGet$postCode();
                if (realmGet$postCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$postCode, false);
                }
                String realmGet$country = object.realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$country, false);
                }
                String realmGet$address = object.realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$address, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.m, objKey, object.realmGet$balance(), false);
                String realmGet$paymentTermsCode = object.realmGet$paymentTermsCode();
                if (realmGet$paymentTermsCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGet$paymentTermsCode, false);
                }
                String realmGet$vatRegistrationCode = object.realmGet$vatRegistrationCode();
                if (realmGet$vatRegistrationCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, realmGet$vatRegistrationCode, false);
                }
                String realmGet$priceGroup = object.realmGet$priceGroup();
                if (realmGet$priceGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, realmGet$priceGroup, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.q, objKey, object.realmGet$creditLimitLCY(), false);
                String realmGet$language = object.realmGet$language();
                if (realmGet$language != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, realmGet$language, false);
                }
                String realmGet$name2 = object.realmGet$name2();
                if (realmGet$name2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, realmGet$name2, false);
                }
                String realmGet$email = object.realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, objKey, realmGet$email, false);
                }
                String realmGet$search = object.realmGet$search();
                if (realmGet$search != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, objKey, realmGet$search, false);
                }
                Boolean realmGet$isEuCustomer = object.realmGet$isEuCustomer();
                if (realmGet$isEuCustomer != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.v, objKey, realmGet$isEuCustomer, false);
                }
                String realmGet$salesPersonCode = object.realmGet$salesPersonCode();
                if (realmGet$salesPersonCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.w, objKey, realmGet$salesPersonCode, false);
                }
                Boolean realmGet$isDeleted = object.realmGet$isDeleted();
                if (realmGet$isDeleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.x, objKey, realmGet$isDeleted, false);
                }
                Double realmGet$minimumOrderAmount = object.realmGet$minimumOrderAmount();
                if (realmGet$minimumOrderAmount != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.y, objKey, realmGet$minimumOrderAmount, false);
                }
                String realmGet$salesAreaCode = object.realmGet$salesAreaCode();
                if (realmGet$salesAreaCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.z, objKey, realmGet$salesAreaCode, false);
                }

                RealmList<Address> shipToAdressesList = object.realmGet$shipToAdresses();
                if (shipToAdressesList != null) {
                    OsList shipToAdressesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.A);
                    for (Address shipToAdressesItem : shipToAdressesList) {
                        Long cacheItemIndexshipToAdresses = (Long) cache.get(shipToAdressesItem);
                        if (cacheItemIndexshipToAdresses == null) {
                            // Address items not yet in cache are inserted through n0_2.k, and the
                            // returned key is appended.
                            cacheItemIndexshipToAdresses = n0_2.k(realm, shipToAdressesItem, cache);
                        }
                        shipToAdressesOsList.addRow(cacheItemIndexshipToAdresses);
                    }
                }

                RealmList<Contact> contactsList = object.realmGet$contacts();
                if (contactsList != null) {
                    OsList contactsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.B);
                    for (Contact contactsItem : contactsList) {
                        Long cacheItemIndexcontacts = (Long) cache.get(contactsItem);
                        if (cacheItemIndexcontacts == null) {
                            cacheItemIndexcontacts = v0_2.k(realm, contactsItem, cache);
                        }
                        contactsOsList.addRow(cacheItemIndexcontacts);
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.C, objKey, object.realmGet$blockStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.D, objKey, object.realmGet$allowedVisibilityGroup(), false);

                RealmList<VisibilityGroup> allowedVisibilityGroupsList = object.realmGet$allowedVisibilityGroups();
                if (allowedVisibilityGroupsList != null) {
                    OsList allowedVisibilityGroupsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.E);
                    for (VisibilityGroup allowedVisibilityGroupsItem : allowedVisibilityGroupsList) {
                        Long cacheItemIndexallowedVisibilityGroups = (Long) cache.get(allowedVisibilityGroupsItem);
                        if (cacheItemIndexallowedVisibilityGroups == null) {
                            cacheItemIndexallowedVisibilityGroups = n1_2.k(realm, allowedVisibilityGroupsItem, cache);
                        }
                        allowedVisibilityGroupsOsList.addRow(cacheItemIndexallowedVisibilityGroups);
                    }
                }

                String realmGet$locationCode = object.realmGet$locationCode();
                if (realmGet$locationCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.F, objKey, realmGet$locationCode, false);
                }
                String realmGet$customerType = object.realmGet$customerType();
                if (realmGet$customerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.G, objKey, realmGet$customerType, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.H, objKey, object.realmGet$balanceDue(), false);
            }
        }
    }

    /**
     * Insert-or-update counterpart of k(): finds the row by id, creates it when missing, and then
     * writes every column. Unlike k(), an existing row is reused without an exception, null values
     * are written as null, and each list is brought to match the source list. Returns the row key
     * and records it in cache.
     */
    public static long m(Realm realm, Customer object, Map cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Customer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Customer.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long objKey;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // An existing row is reused silently, so objects sharing an id overwrite one row in turn;
        // the last writer's values stay.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
        } else {
            // Writing null explicitly clears a value left from an earlier write, which k() does
            // not do because it only writes into new rows.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        String realmGet$city = object.realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        String realmGet$contact = object.realmGet$contact();
        if (realmGet$contact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$contact, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        String realmGet$phoneNo = object.realmGet$phoneNo();
        if (realmGet$phoneNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$phoneNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        String realmGet$postCode = object.realmGet$postCode();
        if (realmGet$postCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$postCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        String realmGet$country = object.realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }
        String realmGet$address = object.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.m, objKey, object.realmGet$balance(), false);
        String realmGet$paymentTermsCode = object.realmGet$paymentTermsCode();
        if (realmGet$paymentTermsCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGet$paymentTermsCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
        }
        String realmGet$vatRegistrationCode = object.realmGet$vatRegistrationCode();
        if (realmGet$vatRegistrationCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, realmGet$vatRegistrationCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
        }
        String realmGet$priceGroup = object.realmGet$priceGroup();
        if (realmGet$priceGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, realmGet$priceGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, objKey, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.q, objKey, object.realmGet$creditLimitLCY(), false);
        String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, realmGet$language, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, objKey, false);
        }
        String realmGet$name2 = object.realmGet$name2();
        if (realmGet$name2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, realmGet$name2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
        }
        String realmGet$email = object.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, objKey, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, objKey, false);
        }
        String realmGet$search = object.realmGet$search();
        if (realmGet$search != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, objKey, realmGet$search, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, objKey, false);
        }
        Boolean realmGet$isEuCustomer = object.realmGet$isEuCustomer();
        if (realmGet$isEuCustomer != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.v, objKey, realmGet$isEuCustomer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, objKey, false);
        }
        String realmGet$salesPersonCode = object.realmGet$salesPersonCode();
        if (realmGet$salesPersonCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.w, objKey, realmGet$salesPersonCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, objKey, false);
        }
        Boolean realmGet$isDeleted = object.realmGet$isDeleted();
        if (realmGet$isDeleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.x, objKey, realmGet$isDeleted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.x, objKey, false);
        }
        Double realmGet$minimumOrderAmount = object.realmGet$minimumOrderAmount();
        if (realmGet$minimumOrderAmount != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.y, objKey, realmGet$minimumOrderAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, objKey, false);
        }
        String realmGet$salesAreaCode = object.realmGet$salesAreaCode();
        if (realmGet$salesAreaCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, objKey, realmGet$salesAreaCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.z, objKey, false);
        }

        // The OsList is built on every call, whether or not the source list is null, because the
        // null case also has to empty the stored list.
        OsList shipToAdressesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.A);
        RealmList<Address> shipToAdressesList = object.realmGet$shipToAdresses();
        // Example: 3 source items and osList.size() of 3 take the first path, with setRow at positions 0,
        // 1 and 2. 2 source items against 3 stored, or a null source, take the else path: removeAll(),
        // then addRow() once per item.
        if (shipToAdressesList != null && shipToAdressesList.size() == shipToAdressesOsList.size()) {
            // equal lengths: replace element by element
            int objectCount = shipToAdressesList.size();
            for (int i = 0; i < objectCount; i++) {
                Address shipToAdressesItem = shipToAdressesList.get(i);
                Long cacheItemIndexshipToAdresses = (Long) cache.get(shipToAdressesItem);
                if (cacheItemIndexshipToAdresses == null) {
                    // Uncached Address items go through n0_2.m, so they are inserted or updated by
                    // their own key rules and their key is placed at position i.
                    cacheItemIndexshipToAdresses = n0_2.m(realm, shipToAdressesItem, cache);
                }
                shipToAdressesOsList.setRow(i, cacheItemIndexshipToAdresses);
            }
        } else {
            // A null source list also comes here, so removeAll() runs and nothing is passed to addRow(). A null
            // list and an empty list end the same way.
            shipToAdressesOsList.removeAll();
            if (shipToAdressesList != null) {
                for (Address shipToAdressesItem : shipToAdressesList) {
                    Long cacheItemIndexshipToAdresses = (Long) cache.get(shipToAdressesItem);
                    if (cacheItemIndexshipToAdresses == null) {
                        cacheItemIndexshipToAdresses = n0_2.m(realm, shipToAdressesItem, cache);
                    }
                    shipToAdressesOsList.addRow(cacheItemIndexshipToAdresses);
                }
            }
        }

        OsList contactsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.B);
        RealmList<Contact> contactsList = object.realmGet$contacts();
        if (contactsList != null && contactsList.size() == contactsOsList.size()) {
            // equal lengths: replace element by element
            int objectCount = contactsList.size();
            for (int i = 0; i < objectCount; i++) {
                Contact contactsItem = contactsList.get(i);
                Long cacheItemIndexcontacts = (Long) cache.get(contactsItem);
                if (cacheItemIndexcontacts == null) {
                    // Contact items not yet in cache go through v0_2.m, and the returned key
                    // replaces position i.
                    cacheItemIndexcontacts = v0_2.m(realm, contactsItem, cache);
                }
                contactsOsList.setRow(i, cacheItemIndexcontacts);
            }
        } else {
            contactsOsList.removeAll();
            if (contactsList != null) {
                for (Contact contactsItem : contactsList) {
                    Long cacheItemIndexcontacts = (Long) cache.get(contactsItem);
                    if (cacheItemIndexcontacts == null) {
                        cacheItemIndexcontacts = v0_2.m(realm, contactsItem, cache);
                    }
                    contactsOsList.addRow(cacheItemIndexcontacts);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.C, objKey, object.realmGet$blockStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.D, objKey, object.realmGet$allowedVisibilityGroup(), false);

        OsList allowedVisibilityGroupsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.E);
        RealmList<VisibilityGroup> allowedVisibilityGroupsList = object.realmGet$allowedVisibilityGroups();
        if (allowedVisibilityGroupsList != null && allowedVisibilityGroupsList.size() == allowedVisibilityGroupsOsList.size()) {
            // equal lengths: replace element by element
            int objectCount = allowedVisibilityGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                VisibilityGroup allowedVisibilityGroupsItem = allowedVisibilityGroupsList.get(i);
                Long cacheItemIndexallowedVisibilityGroups = (Long) cache.get(allowedVisibilityGroupsItem);
                if (cacheItemIndexallowedVisibilityGroups == null) {
                    // VisibilityGroup items not yet in cache go through n1_2.m, and the returned
                    // key replaces position i.
                    cacheItemIndexallowedVisibilityGroups = n1_2.m(realm, allowedVisibilityGroupsItem, cache);
                }
                allowedVisibilityGroupsOsList.setRow(i, cacheItemIndexallowedVisibilityGroups);
            }
        } else {
            allowedVisibilityGroupsOsList.removeAll();
            if (allowedVisibilityGroupsList != null) {
                for (VisibilityGroup allowedVisibilityGroupsItem : allowedVisibilityGroupsList) {
                    Long cacheItemIndexallowedVisibilityGroups = (Long) cache.get(allowedVisibilityGroupsItem);
                    if (cacheItemIndexallowedVisibilityGroups == null) {
                        cacheItemIndexallowedVisibilityGroups = n1_2.m(realm, allowedVisibilityGroupsItem, cache);
                    }
                    allowedVisibilityGroupsOsList.addRow(cacheItemIndexallowedVisibilityGroups);
                }
            }
        }

        String realmGet$locationCode = object.realmGet$locationCode();
        if (realmGet$locationCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.F, objKey, realmGet$locationCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.F, objKey, false);
        }
        String realmGet$customerType = object.realmGet$customerType();
        if (realmGet$customerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.G, objKey, realmGet$customerType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.G, objKey, false);
        }
        // balanceDue is required, so it is written with no null test, and the row key is returned.
        Table.nativeSetDouble(tableNativePtr, columnInfo.H, objKey, object.realmGet$balanceDue(), false);
        return objKey;
    }

    /**
     * Batch form of m(): for each object not already in cache, records the key of a managed object
     * at the same path or inserts or updates its row by id, writing nulls explicitly and syncing
     * all three lists. Table pointer and column info are read once for the run, and keys are left
     * in cache instead of returned.
     */
    public static void n(Realm realm, Iterator objects, Map cache) {
        Table table = realm.getTable(Customer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Customer.class);
        long pkColumnIndex = columnInfo.e;
        Customer object = null;
        while (objects.hasNext()) {
            object = (Customer) objects.next();
            // The same object twice in objects is written once; two objects with the same id both
            // pass this test and the second one overwrites the row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long objKey;
                if (primaryKeyValue == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (objKey == -1L) {
                    // Missing ids get a new row; existing ids fall through and reuse the found
                    // key, with no duplicate check.
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, objKey);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
                }
                String realmGet$city = object.realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
                }
                String realmGet$contact = object.realmGet$contact();
                if (realmGet$contact != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$contact, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
                }
                String realmGet$phoneNo = object.realmGet$phoneNo();
                if (realmGet$phoneNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$phoneNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
                }
                String realmGet$postCode = object.realmGet$postCode();
                if (realmGet$postCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$postCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
                }
                String realmGet$country = object.realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
                }
                String realmGet$address = object.realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.m, objKey, object.realmGet$balance(), false);
                String realmGet$paymentTermsCode = object.realmGet$paymentTermsCode();
                if (realmGet$paymentTermsCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGet$paymentTermsCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
                }
                String realmGet$vatRegistrationCode = object.realmGet$vatRegistrationCode();
                if (realmGet$vatRegistrationCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, realmGet$vatRegistrationCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
                }
                String realmGet$priceGroup = object.realmGet$priceGroup();
                if (realmGet$priceGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, realmGet$priceGroup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, objKey, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.q, objKey, object.realmGet$creditLimitLCY(), false);
                String realmGet$language = object.realmGet$language();
                if (realmGet$language != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, realmGet$language, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, objKey, false);
                }
                String realmGet$name2 = object.realmGet$name2();
                if (realmGet$name2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, realmGet$name2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
                }
                String realmGet$email = object.realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, objKey, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, objKey, false);
                }
                String realmGet$search = object.realmGet$search();
                if (realmGet$search != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, objKey, realmGet$search, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.u, objKey, false);
                }
                Boolean realmGet$isEuCustomer = object.realmGet$isEuCustomer();
                if (realmGet$isEuCustomer != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.v, objKey, realmGet$isEuCustomer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.v, objKey, false);
                }
                String realmGet$salesPersonCode = object.realmGet$salesPersonCode();
                if (realmGet$salesPersonCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.w, objKey, realmGet$salesPersonCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.w, objKey, false);
                }
                Boolean realmGet$isDeleted = object.realmGet$isDeleted();
                if (realmGet$isDeleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.x, objKey, realmGet$isDeleted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.x, objKey, false);
                }
                Double realmGet$minimumOrderAmount = object.realmGet$minimumOrderAmount();
                if (realmGet$minimumOrderAmount != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.y, objKey, realmGet$minimumOrderAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.y, objKey, false);
                }
                String realmGet$salesAreaCode = object.realmGet$salesAreaCode();
                if (realmGet$salesAreaCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.z, objKey, realmGet$salesAreaCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.z, objKey, false);
                }

                OsList shipToAdressesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.A);
                RealmList<Address> shipToAdressesList = object.realmGet$shipToAdresses();
                if (shipToAdressesList != null && shipToAdressesList.size() == shipToAdressesOsList.size()) {
                    // equal lengths: replace element by element
                    int objectCount = shipToAdressesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Address shipToAdressesItem = shipToAdressesList.get(i);
                        Long cacheItemIndexshipToAdresses = (Long) cache.get(shipToAdressesItem);
                        if (cacheItemIndexshipToAdresses == null) {
                            cacheItemIndexshipToAdresses = n0_2.m(realm, shipToAdressesItem, cache);
                        }
                        shipToAdressesOsList.setRow(i, cacheItemIndexshipToAdresses);
                    }
                } else {
                    shipToAdressesOsList.removeAll();
                    if (shipToAdressesList != null) {
                        for (Address shipToAdressesItem : shipToAdressesList) {
                            Long cacheItemIndexshipToAdresses = (Long) cache.get(shipToAdressesItem);
                            if (cacheItemIndexshipToAdresses == null) {
                                cacheItemIndexshipToAdresses = n0_2.m(realm, shipToAdressesItem, cache);
                            }
                            shipToAdressesOsList.addRow(cacheItemIndexshipToAdresses);
                        }
                    }
                }

                OsList contactsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.B);
                RealmList<Contact> contactsList = object.realmGet$contacts();
                if (contactsList != null && contactsList.size() == contactsOsList.size()) {
                    // equal lengths: replace element by element
                    int objectCount = contactsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Contact contactsItem = contactsList.get(i);
                        Long cacheItemIndexcontacts = (Long) cache.get(contactsItem);
                        if (cacheItemIndexcontacts == null) {
                            cacheItemIndexcontacts = v0_2.m(realm, contactsItem, cache);
                        }
                        contactsOsList.setRow(i, cacheItemIndexcontacts);
                    }
                } else {
                    contactsOsList.removeAll();
                    if (contactsList != null) {
                        for (Contact contactsItem : contactsList) {
                            Long cacheItemIndexcontacts = (Long) cache.get(contactsItem);
                            if (cacheItemIndexcontacts == null) {
                                cacheItemIndexcontacts = v0_2.m(realm, contactsItem, cache);
                            }
                            contactsOsList.addRow(cacheItemIndexcontacts);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.C, objKey, object.realmGet$blockStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.D, objKey, object.realmGet$allowedVisibilityGroup(), false);

                OsList allowedVisibilityGroupsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.E);
                RealmList<VisibilityGroup> allowedVisibilityGroupsList = object.realmGet$allowedVisibilityGroups();
                if (allowedVisibilityGroupsList != null && allowedVisibilityGroupsList.size() == allowedVisibilityGroupsOsList.size()) {
                    // equal lengths: replace element by element
                    int objectCount = allowedVisibilityGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        VisibilityGroup allowedVisibilityGroupsItem = allowedVisibilityGroupsList.get(i);
                        Long cacheItemIndexallowedVisibilityGroups = (Long) cache.get(allowedVisibilityGroupsItem);
                        if (cacheItemIndexallowedVisibilityGroups == null) {
                            cacheItemIndexallowedVisibilityGroups = n1_2.m(realm, allowedVisibilityGroupsItem, cache);
                        }
                        allowedVisibilityGroupsOsList.setRow(i, cacheItemIndexallowedVisibilityGroups);
                    }
                } else {
                    allowedVisibilityGroupsOsList.removeAll();
                    if (allowedVisibilityGroupsList != null) {
                        for (VisibilityGroup allowedVisibilityGroupsItem : allowedVisibilityGroupsList) {
                            Long cacheItemIndexallowedVisibilityGroups = (Long) cache.get(allowedVisibilityGroupsItem);
                            if (cacheItemIndexallowedVisibilityGroups == null) {
                                cacheItemIndexallowedVisibilityGroups = n1_2.m(realm, allowedVisibilityGroupsItem, cache);
                            }
                            allowedVisibilityGroupsOsList.addRow(cacheItemIndexallowedVisibilityGroups);
                        }
                    }
                }

                String realmGet$locationCode = object.realmGet$locationCode();
                if (realmGet$locationCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.F, objKey, realmGet$locationCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.F, objKey, false);
                }
                String realmGet$customerType = object.realmGet$customerType();
                if (realmGet$customerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.G, objKey, realmGet$customerType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.G, objKey, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.H, objKey, object.realmGet$balanceDue(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Customer from a managed one, copying lists down to maxDepth. The cache
     * maps each managed object to CacheData holding its copy and the smallest depth it was copied
     * at. Returns null for a null object or when currentDepth is past maxDepth.
     */
    public static Customer f(Customer realmObject, int currentDepth, int maxDepth, Map cache) {
        // Example with maxDepth 1: the Customer at depth 0 copies its lists, list items are copied
        // at depth 1, and a call that reaches depth 2 returns null here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        Customer unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Customer();
            // The new copy is cached before any field is read, so a reference back to realmObject
            // met during the list copies returns this same object.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen at this depth or shallower: the copy from then already has lists at least
                // as deep as this call would build, so it is returned unchanged.
                return (Customer) cachedObject.object;
            }
            // Seen only at a greater depth: the same Customer instance is refilled from here, with
            // minDepth lowered so its lists are copied further down.
            unmanagedObject = (Customer) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The id is copied through the unmanaged Customer's setter, so the detached object carries
        // the same primary key as the row.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$city(realmObject.realmGet$city());
        unmanagedObject.realmSet$contact(realmObject.realmGet$contact());
        unmanagedObject.realmSet$phoneNo(realmObject.realmGet$phoneNo());
        unmanagedObject.realmSet$postCode(realmObject.realmGet$postCode());
        unmanagedObject.realmSet$country(realmObject.realmGet$country());
        unmanagedObject.realmSet$address(realmObject.realmGet$address());
        unmanagedObject.realmSet$balance(realmObject.realmGet$balance());
        unmanagedObject.realmSet$paymentTermsCode(realmObject.realmGet$paymentTermsCode());
        unmanagedObject.realmSet$vatRegistrationCode(realmObject.realmGet$vatRegistrationCode());
        unmanagedObject.realmSet$priceGroup(realmObject.realmGet$priceGroup());
        unmanagedObject.realmSet$creditLimitLCY(realmObject.realmGet$creditLimitLCY());
        unmanagedObject.realmSet$language(realmObject.realmGet$language());
        unmanagedObject.realmSet$name2(realmObject.realmGet$name2());
        unmanagedObject.realmSet$email(realmObject.realmGet$email());
        unmanagedObject.realmSet$search(realmObject.realmGet$search());
        unmanagedObject.realmSet$isEuCustomer(realmObject.realmGet$isEuCustomer());
        unmanagedObject.realmSet$salesPersonCode(realmObject.realmGet$salesPersonCode());
        unmanagedObject.realmSet$isDeleted(realmObject.realmGet$isDeleted());
        unmanagedObject.realmSet$minimumOrderAmount(realmObject.realmGet$minimumOrderAmount());
        unmanagedObject.realmSet$salesAreaCode(realmObject.realmGet$salesAreaCode());

        // Deep copy of shipToAdresses
        if (currentDepth == maxDepth) {
            // At maxDepth the lists are set to null rather than empty, so a null list on the copy
            // means the copy stopped at this depth, not that the row has no items.
            unmanagedObject.realmSet$shipToAdresses(null);
        } else {
            RealmList<Address> managedshipToAdressesList = realmObject.realmGet$shipToAdresses();
            RealmList<Address> unmanagedshipToAdressesList = new RealmList<Address>();
            // The new list is attached before it is filled, so the copy already holds it if an
            // item below leads back to this Customer.
            unmanagedObject.realmSet$shipToAdresses(unmanagedshipToAdressesList);
            int nextDepth = currentDepth + 1;
            int size = managedshipToAdressesList.size();
            for (int i = 0; i < size; i++) {
                // Each Address is copied through n0_2.f one level deeper; a null result from it is
                // still added to the list.
                Address item = n0_2.f(managedshipToAdressesList.get(i), nextDepth, maxDepth, cache);
                unmanagedshipToAdressesList.add(item);
            }
        }

        // Deep copy of contacts
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$contacts(null);
        } else {
            RealmList<Contact> managedcontactsList = realmObject.realmGet$contacts();
            RealmList<Contact> unmanagedcontactsList = new RealmList<Contact>();
            unmanagedObject.realmSet$contacts(unmanagedcontactsList);
            int nextDepth = currentDepth + 1;
            int size = managedcontactsList.size();
            for (int i = 0; i < size; i++) {
                // Contacts are copied through v0_2.f at currentDepth + 1 and appended in the
                // managed list's order.
                Contact item = v0_2.f(managedcontactsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcontactsList.add(item);
            }
        }
        unmanagedObject.realmSet$blockStatus(realmObject.realmGet$blockStatus());
        unmanagedObject.realmSet$allowedVisibilityGroup(realmObject.realmGet$allowedVisibilityGroup());

        // Deep copy of allowedVisibilityGroups
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$allowedVisibilityGroups(null);
        } else {
            RealmList<VisibilityGroup> managedallowedVisibilityGroupsList = realmObject.realmGet$allowedVisibilityGroups();
            RealmList<VisibilityGroup> unmanagedallowedVisibilityGroupsList = new RealmList<VisibilityGroup>();
            unmanagedObject.realmSet$allowedVisibilityGroups(unmanagedallowedVisibilityGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedallowedVisibilityGroupsList.size();
            for (int i = 0; i < size; i++) {
                // VisibilityGroups are copied through n1_2.f at currentDepth + 1 and appended in
                // order.
                VisibilityGroup item = n1_2.f(managedallowedVisibilityGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedallowedVisibilityGroupsList.add(item);
            }
        }
        unmanagedObject.realmSet$locationCode(realmObject.realmGet$locationCode());
        unmanagedObject.realmSet$customerType(realmObject.realmGet$customerType());
        unmanagedObject.realmSet$balanceDue(realmObject.realmGet$balanceDue());

        return unmanagedObject;
    }

    /**
     * Rewrites the existing row behind realmObject from newObject. Every scalar and every list
     * goes into one builder, applied by updateExistingTopLevelObject(). Returns the proxy that d() cached, not a new one.
     */
    static Customer p(Realm realm, a_2 columnInfo, Customer realmObject, Customer newObject, Map cache, Set flags) {
        Table table = realm.getTable(Customer.class);
        // flags goes to the builder unchanged. The id is written among the strings below with the
        // same value that d() matched the row by, so the primary key is unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$name());
        builder.addString(columnInfo.g, newObject.realmGet$city());
        builder.addString(columnInfo.h, newObject.realmGet$contact());
        builder.addString(columnInfo.i, newObject.realmGet$phoneNo());
        builder.addString(columnInfo.j, newObject.realmGet$postCode());
        builder.addString(columnInfo.k, newObject.realmGet$country());
        builder.addString(columnInfo.l, newObject.realmGet$address());
        builder.addDouble(columnInfo.m, newObject.realmGet$balance());
        builder.addString(columnInfo.n, newObject.realmGet$paymentTermsCode());
        builder.addString(columnInfo.o, newObject.realmGet$vatRegistrationCode());
        builder.addString(columnInfo.p, newObject.realmGet$priceGroup());
        builder.addDouble(columnInfo.q, newObject.realmGet$creditLimitLCY());
        builder.addString(columnInfo.r, newObject.realmGet$language());
        builder.addString(columnInfo.s, newObject.realmGet$name2());
        builder.addString(columnInfo.t, newObject.realmGet$email());
        builder.addString(columnInfo.u, newObject.realmGet$search());
        builder.addBoolean(columnInfo.v, newObject.realmGet$isEuCustomer());
        builder.addString(columnInfo.w, newObject.realmGet$salesPersonCode());
        builder.addBoolean(columnInfo.x, newObject.realmGet$isDeleted());
        builder.addDouble(columnInfo.y, newObject.realmGet$minimumOrderAmount());
        builder.addString(columnInfo.z, newObject.realmGet$salesAreaCode());

        // Add all "object reference" fields
        RealmList<Address> shipToAdressesList = newObject.realmGet$shipToAdresses();
        if (shipToAdressesList != null) {
            RealmList<Address> shipToAdressesManagedCopy = new RealmList<Address>();
            for (int i = 0; i < shipToAdressesList.size(); i++) {
                Address shipToAdressesItem = shipToAdressesList.get(i);
                Address cacheshipToAdresses = (Address) cache.get(shipToAdressesItem);
                if (cacheshipToAdresses != null) {
                    shipToAdressesManagedCopy.add(cacheshipToAdresses);
                } else {
                    // Items not yet in cache go through n0_2.d with update fixed at true, so
                    // existing Address rows are updated by id rather than duplicated.
                    shipToAdressesManagedCopy.add(n0_2.d(realm, (n0_2.a_2) realm.getSchema().getColumnInfo(Address.class), shipToAdressesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.A, shipToAdressesManagedCopy);
        } else {
            // A null source list becomes an empty list in the builder, so a null on newObject
            // empties the stored shipToAdresses instead of leaving it unchanged.
            builder.addObjectList(columnInfo.A, new RealmList<Address>());
        }
        RealmList<Contact> contactsList = newObject.realmGet$contacts();
        if (contactsList != null) {
            RealmList<Contact> contactsManagedCopy = new RealmList<Contact>();
            for (int i = 0; i < contactsList.size(); i++) {
                Contact contactsItem = contactsList.get(i);
                Contact cachecontacts = (Contact) cache.get(contactsItem);
                if (cachecontacts != null) {
                    contactsManagedCopy.add(cachecontacts);
                } else {
                    // Contacts not yet in cache go through v0_2.d with update fixed at true, as
                    // for the addresses.
                    contactsManagedCopy.add(v0_2.d(realm, (v0_2.a_2) realm.getSchema().getColumnInfo(Contact.class), contactsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.B, contactsManagedCopy);
        } else {
            // A null contacts list clears the stored list, matching the shipToAdresses case.
            builder.addObjectList(columnInfo.B, new RealmList<Contact>());
        }
        builder.addInteger(columnInfo.C, newObject.realmGet$blockStatus());
        builder.addInteger(columnInfo.D, newObject.realmGet$allowedVisibilityGroup());
        RealmList<VisibilityGroup> allowedVisibilityGroupsList = newObject.realmGet$allowedVisibilityGroups();
        if (allowedVisibilityGroupsList != null) {
            RealmList<VisibilityGroup> allowedVisibilityGroupsManagedCopy = new RealmList<VisibilityGroup>();
            for (int i = 0; i < allowedVisibilityGroupsList.size(); i++) {
                VisibilityGroup allowedVisibilityGroupsItem = allowedVisibilityGroupsList.get(i);
                VisibilityGroup cacheallowedVisibilityGroups = (VisibilityGroup) cache.get(allowedVisibilityGroupsItem);
                if (cacheallowedVisibilityGroups != null) {
                    allowedVisibilityGroupsManagedCopy.add(cacheallowedVisibilityGroups);
                } else {
                    allowedVisibilityGroupsManagedCopy.add(n1_2.d(realm, (n1_2.a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class), allowedVisibilityGroupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.E, allowedVisibilityGroupsManagedCopy);
        } else {
            // A null allowedVisibilityGroups list clears the stored list as well.
            builder.addObjectList(columnInfo.E, new RealmList<VisibilityGroup>());
        }
        builder.addString(columnInfo.F, newObject.realmGet$locationCode());
        builder.addString(columnInfo.G, newObject.realmGet$customerType());
        builder.addDouble(columnInfo.H, newObject.realmGet$balanceDue());

        // All columns collected above, lists included, are written to the existing row in this one
        // call; before it, nothing on the row has changed.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Two proxies are equal only when they point to the same row key of the same table, in Realms
     * with the same path, the same isFrozen() result and the same version of sharedRealm. The same row seen at two
     * different versions is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() must match exactly, so a plain Customer or another subclass is not equal to a
        // proxy even when it holds the same values.
        if (o == null || getClass() != o.getClass()) return false;
        z0_2 aCustomer = (z0_2) o;

        BaseRealm realm = this.b.getRealm$realm();
        BaseRealm otherRealm = aCustomer.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The path comparison handles a null on either side: two null paths count as equal, one
        // null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs means a proxy on a Realm that has advanced is not equal to one
        // still on an older version, even for the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.b.getRow$realm().getTable().getName();
        String otherTableName = aCustomer.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row key is compared last, after Realm and table match, since a key alone does not
        // identify a row across tables.
        if (this.b.getRow$realm().getObjectKey() != aCustomer.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Uses path, table name and row key, all of which equals() also compares, so equal proxies
     * always hash alike. Version and isFrozen() are left out, which only widens collisions. The hash
     * changes if the row key does.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        // Standard 17 and 31 mixing over path, table name and row key, in that order.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, while key 4294967296 gives 4294967296 ^
        // 1, whose low 32 bits make 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text instead of reading fields, which would otherwise
        // go through getters that check validity.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output begins "Customer = proxy[{id:C1},{name:null},{city:Rome}," with one
        // braced entry per property, separated by commas.
        StringBuilder stringBuilder = new StringBuilder("Customer = proxy[");
        stringBuilder.append("{id:");
        // Each nullable getter is called twice, once for the check and once for the value, so each
        // read runs b.getRealm$realm().checkIfValid() twice.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact:");
        stringBuilder.append(realmGet$contact() != null ? realmGet$contact() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneNo:");
        stringBuilder.append(realmGet$phoneNo() != null ? realmGet$phoneNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postCode:");
        stringBuilder.append(realmGet$postCode() != null ? realmGet$postCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{balance:");
        // balance is a primitive and is appended directly, so a stored 0.0 prints as 0.0, never as
        // "null".
        stringBuilder.append(realmGet$balance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentTermsCode:");
        stringBuilder.append(realmGet$paymentTermsCode() != null ? realmGet$paymentTermsCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vatRegistrationCode:");
        stringBuilder.append(realmGet$vatRegistrationCode() != null ? realmGet$vatRegistrationCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priceGroup:");
        stringBuilder.append(realmGet$priceGroup() != null ? realmGet$priceGroup() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creditLimitLCY:");
        stringBuilder.append(realmGet$creditLimitLCY());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{language:");
        stringBuilder.append(realmGet$language() != null ? realmGet$language() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name2:");
        stringBuilder.append(realmGet$name2() != null ? realmGet$name2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{search:");
        stringBuilder.append(realmGet$search() != null ? realmGet$search() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEuCustomer:");
        stringBuilder.append(realmGet$isEuCustomer() != null ? realmGet$isEuCustomer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salesPersonCode:");
        stringBuilder.append(realmGet$salesPersonCode() != null ? realmGet$salesPersonCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDeleted:");
        stringBuilder.append(realmGet$isDeleted() != null ? realmGet$isDeleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimumOrderAmount:");
        stringBuilder.append(realmGet$minimumOrderAmount() != null ? realmGet$minimumOrderAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salesAreaCode:");
        stringBuilder.append(realmGet$salesAreaCode() != null ? realmGet$salesAreaCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shipToAdresses:");
        // Lists are shown only by size, for example "RealmList<Address>[2]", so the item contents
        // do not appear in the text.
        stringBuilder.append("RealmList<Address>[").append(realmGet$shipToAdresses().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contacts:");
        stringBuilder.append("RealmList<Contact>[").append(realmGet$contacts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockStatus:");
        stringBuilder.append(realmGet$blockStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowedVisibilityGroup:");
        // Primitive ints are appended as numbers; both blockStatus and allowedVisibilityGroup are
        // required and have no null form.
        stringBuilder.append(realmGet$allowedVisibilityGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowedVisibilityGroups:");
        stringBuilder.append("RealmList<VisibilityGroup>[").append(realmGet$allowedVisibilityGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationCode:");
        stringBuilder.append(realmGet$locationCode() != null ? realmGet$locationCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerType:");
        stringBuilder.append(realmGet$customerType() != null ? realmGet$customerType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{balanceDue:");
        stringBuilder.append(realmGet$balanceDue());
        stringBuilder.append("}");
        // The closing bracket ends the text after balanceDue, the last of the 30 properties.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
