/*
 * Describes a serializable class for kotlinx.serialization. At construction it copies the
 * builder's element names, descriptors, annotations and optional flags into arrays, so each
 * per-index lookup is a plain array read. A name-to-index map answers getElementIndex for
 * decoders, and the element names are also exposed as a set through CachedNames. Equality compares
 * the serial name, the type parameters and each element's serial name and kind. The hash is
 * computed once, on first use.
 */
package app.editor.descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.CachedNames

@OptIn(ExperimentalSerializationApi::class)
class ClassSerialDescriptor(
  override val serialName: String,
  override val kind: SerialKind,
  private val elementCount: Int,
  typeParameters: List<SerialDescriptor>,
  builder: SerialDescriptorBuilder
) : SerialDescriptor, CachedNames {
  override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]
  override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
  override val annotations: List<Annotation> = builder.classAnnotations

  private val elementNames = builder.elementNames.toTypedArray()
  private val elementDescriptors = builder.elementDescriptors.toTypedArray()
  private val elementAnnotations = builder.elementAnnotations.toTypedArray()
  private val elementOptional = builder.elementOptional.toBooleanArray()
  /**
   * With duplicate names the last index wins, because associate keeps the later pair. For names id
   * and title the map is id to 0 and title to 1.
   */
  private val elementIndices = elementNames.withIndex().associate { it.value to it.index }

  private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toTypedArray()

  // Element names as a set, exposed through CachedNames.
  override val serialNames: Set<String> = builder.elementNames.toHashSet()

  override val isNullable: Boolean = false

  /**
   * Taken from the constructor argument rather than the builder's lists, and equals and toString
   * iterate this count.
   */
  override val elementsCount: Int = elementCount

  override fun getElementName(index: Int): String = elementNames[index]

  override fun getElementIndex(name: String): Int {
    // An unknown name, such as body with elements id and title, yields UNKNOWN_NAME instead of
    // throwing.
    return elementIndices[name] ?: CompositeDecoder.UNKNOWN_NAME
  }

  override fun isElementOptional(index: Int): Boolean = elementOptional[index]

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClassSerialDescriptor) return false

    if (serialName != other.serialName) return false
    if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
    if (elementsCount != other.elementsCount) return false

    // Only each element's serial name and kind are compared; element names, annotations and
    // optional flags play no part in equality.
    for (index in 0 until elementsCount) {
      if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
      if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
    }

    return true
  }

  /**
   * Computed on the first hashCode call and reused afterwards, since every field it could draw on
   * is a read-only property set at construction.
   */
  private val hashCodeLazy by lazy {
    computeHashCode(typeParameterDescriptors)
  }

  override fun hashCode(): Int = hashCodeLazy

  /**
   * For serial name Note with elements id of Long and title of String, this yields Note(id:
   * kotlin.Long, title: kotlin.String).
   */
  override fun toString(): String {
    return (0 until elementCount).joinToString(
      prefix = "$serialName(",
      postfix = ")",
      separator = ", "
    ) {
      buildString {
        append(getElementName(it))
        append(": ")
        append(getElementDescriptor(it).serialName)
      }
    }
  }

  override val isInline: Boolean get() = false
}
