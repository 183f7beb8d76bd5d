/*
 * Wraps a resource XML parser while vector attributes are read. It ORs together the
 * changing-configuration bits of each typed array read through namedFloat. Equality and hash use
 * only the parser and that bitmask; cache is not compared.
 */
package vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.view.C_2
import org.xmlpull.v1.XmlPullParser
import res.XmlAttributes

class AndroidVectorParser(xmlParser: XmlResourceParser) {
    internal val xmlParser: XmlPullParser = xmlParser
    var config = 0
    val cache = C_2(12, false).apply {
        d = FloatArray(64)
    }

    /**
     * Reads the float only when the XML names the attribute, else returns defValue. The typed
     * array's configuration bits are added in both cases.
     */
    fun namedFloat(typedArray: TypedArray, name: String, index: Int, defValue: Float) = (if (XmlAttributes.hasAttribute(xmlParser, name)) {
        typedArray.getFloat(index, defValue)
    } else {
        defValue
    }).also { addConfig(typedArray.changingConfigurations) }

    fun addConfig(config: Int) {
        // Bits only accumulate: 0x1 then 0x4 gives 0x5, and addConfig never clears any.
        this.config = this.config or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode() = xmlParser.hashCode() * 31 + config

    override fun toString() = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
