package navargs

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.aldatix.models.Direction

/**
 * Arguments of the pre-order campaign lines screen: the campaign (its headerNo) in the Direction
 * passed as "params".
 */
class PreOrderCampaignLinesFragmentArgs(val params: Direction) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreOrderCampaignLinesFragmentArgs {
            bundle.classLoader = PreOrderCampaignLinesFragmentArgs::class.java.classLoader
            val direction = BundleCompat.getParcelable(bundle, "params", Direction::class.java)
                ?: throw IllegalArgumentException("Required argument \"params\" is missing")
            return PreOrderCampaignLinesFragmentArgs(direction)
        }
    }
}
