/*
 * Category is a Realm model for a tree of categories, where child categories are held in
 * subCategories and parentCategories is the reverse link that Realm fills in. Items belong to a
 * category through their subCategoryId. The query helpers find a category's items, count them and
 * build labels from the counts. getAllItems adds items of descendant categories by matching id
 * prefixes, and the count and label helpers build on it. getParentPath climbs the reverse links to
 * build a breadcrumb path.
 */
package com.aldatix.models

import com.aldatix.managers.TranslationManager
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class Category () : RealmObject() {

    @PrimaryKey
    var id: String? = null

    var name: String? = null
    var visualUrl: String? = null
    var itemCount: Int = 0

    /**
     * Filled in by Realm with every Category whose subCategories list holds this one.
     */
    @LinkingObjects(value = "subCategories")
    val parentCategories: RealmResults<Category>? = null

    var subCategories: RealmList<Category>? = null

    var isHidden: Boolean? = false
    var sortOrder: Int = 0

    // A category is a main category unless another category links to it as a sub-category
    open fun getIsMain(): Boolean? {
        if (parentCategories == null) {
            return true
        }

        // first() throws on an empty RealmResults, so having no parents is caught below and
        // reported as main.
        try {
            if (parentCategories.first() != null) {
                return false
            }
        } catch (e: Exception) {
            return true
        }
        return false
    }

    fun getItemsCount(realm: Realm): Long {
        // Counts only the visible items filed directly under this category, not those in
        // descendants.
        return realm.where(Item::class.java).equalTo("subCategoryId", this.id).and()
            .equalTo("isHidden", false)
            .count()
    }

    /**
     * Same count as getItemsCount, but taken within a given result set rather than the whole
     * realm.
     */
    private fun getItemsCountFor(result: RealmResults<Item>): Long {
        return result.where().equalTo("subCategoryId", this.id).and()
            .equalTo("isHidden", false)
            .count()
    }

    /**
     * Example: id "10" matches "10_3" and "10_3_1" but not "100". Only the category rows are
     * filtered by isHidden, so hidden items stay in the result.
     */
    fun getAllItems(realm: Realm): RealmResults<Item> {
        val cat = ArrayList<String?>()
        cat.add(this.id)

        // Sub-categories carry the parent's id followed by "_" as id prefix
        val categories = realm.where(Category::class.java)
            .equalTo("isHidden", false)
            .and().beginsWith("id", this.id + "_").findAll()

        for (category in categories) {
            cat.add(category.id)
        }

        return realm.where(Item::class.java).`in`("subCategoryId", cat.toTypedArray()).sort("sortOrder", Sort.ASCENDING).findAll()
    }

    fun getItems(realm: Realm): RealmResults<Item> {
        return realm.where(Item::class.java).equalTo("subCategoryId", this.id).and()
            .equalTo("isHidden", false)
            .sort("sortOrder", Sort.ASCENDING).findAll()
    }

    fun getProductCountText(realm: Realm): String {
        val items = getAllItems(realm)

        // Removes the deleted and hidden items that getAllItems keeps.
        val countSize = items.where()?.equalTo("isDeleted", false)?.and()
            ?.equalTo("isHidden", false)?.findAll()?.size

        // Gives text such as "12 " followed by the translation of "Items".
        return countSize.toString() + " " + TranslationManager
            .translate("Items")
    }

    /**
     * Builds a path like "A > A_B" from the root down. The starting category's id is used,
     * ancestors' names are prepended, and each recursion passes the path built so far.
     */
    fun getParentPath(category: Category?, parentName: String?): String {
        var parentName = parentName
        if (parentName == null)
            parentName = category!!.id

        if (!category!!.isMain) {
            if (category.parentCategories!!.first() != null)
                parentName = getParentPath(
                    category.parentCategories.first(),
                    category.parentCategories.first()?.name + " > " + parentName
                )
        }

        if (parentName == null)
            parentName = category.id

        return parentName!!
    }

    /**
     * As getProductCountText, counting only among the given items (for example those of the
     * chosen brands).
     */
    fun getProductCountTextFor(realm: Realm, results: RealmResults<Item>): String {
        // Counts only items that are both in results and in this category's subtree.
        val ids = getAllItems(realm).map { it.id }.toTypedArray()
        val countSize = results.where().`in`("id", ids).and().equalTo("isDeleted", false)
            .and().equalTo("isHidden", false).count()

        return countSize.toString() + " " + TranslationManager
            .translate("Items")
    }

    /**
     * Counts visible direct children that either hold a visible item themselves or have any
     * sub-categories at all.
     */
    fun getSubCategorySize(realm: Realm): Int {
        var count = 0

        for (category in subCategories!!.where().equalTo("isHidden", false).findAll()) {
            if (category.getItemsCount(realm) > 0 || category.subCategories!!.size > 0)
                count++
        }
        return count
    }

    fun getSubCategorySizeFor(realm: Realm?, results: RealmResults<Item>): Int {
        var count = 0

        for (category in subCategories!!.where().equalTo("isHidden", false).findAll()) {
            // A child with sub-categories counts even when none of its items are in results.
            if (category.getItemsCountFor(results) > 0 || category.subCategories!!.size > 0) {
                count++
            }
        }
        return count
    }

    fun hasItem(realm: Realm): Boolean {

        return realm.where(Item::class.java).equalTo("subCategoryId", this.id).and()
            .equalTo("isHidden", false)
            .findFirst() != null
    }

    /**
     * Treats a null from getIsMain as not main.
     */
    val isMain: Boolean get() {
        return getIsMain() == true
    }
}
