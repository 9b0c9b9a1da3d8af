package com.aldatix.managers

/** An item id, as the recommendation endpoints (popularItemIds, recommendItemIds...) list them. */
typealias RecommendedItem = String

/** An item id, as missingItemIdsFromLastOrder lists them. */
typealias RemoveProduct = String
