/*
 * Gives a one-pass, read-only iterator over a SerialDescriptor, in which remaining is the only
 * changing state. Each next call turns remaining into an index and then decrements it, and hasNext
 * stops once it reaches zero.
 */
package app.editor.descriptors;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Walks a descriptor's elements in ascending index order; kind 0 yields getElementDescriptor(index),
 * any other kind yields getElementName(index).
 */
public final class DescriptorElementIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
	public final int kind;
	public final SerialDescriptor descriptor;
	public int remaining;

	public DescriptorElementIterator(SerialDescriptor descriptor, int kind) {
		this.kind = kind;
		// Both branches do the same thing, so every kind starts with remaining equal to the
		// element count; only next treats kind 0 differently.
		switch (kind) {
			case 1:
				this.descriptor = descriptor;
				this.remaining = descriptor.getElementsCount();
				break;
			default:
				this.descriptor = descriptor;
				this.remaining = descriptor.getElementsCount();
				return;
		}
	}

	@Override
	public final boolean hasNext() {
		switch (this.kind) {
			case 1:
				// With zero elements, hasNext is false from the start.
				return this.remaining > 0;
			default:
				return this.remaining > 0;
		}
	}

	@Override
	public final Object next() {
		switch (this.kind) {
			case 0:
				SerialDescriptor descriptor = this.descriptor;
				// remaining counts down from getElementsCount(), so the indices run 0, 1, 2 when it is 3.
				return descriptor.getElementDescriptor(descriptor.getElementsCount() - this.remaining--);
			default:
				SerialDescriptor descriptor2 = this.descriptor;
				return descriptor2.getElementName(descriptor2.getElementsCount() - this.remaining--);
		}
	}

	@Override
	public final void remove() {
		switch (this.kind) {
			case 1:
				// Every kind rejects removal.
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}
}
