/*
 * Wraps a list in an annimon Stream to allow functional operations on it.
 */
package com.pelrirex.pos.util;

import com.annimon.stream.Stream;

import java.util.List;

public  class RetroStream<T> {

	public static <T> Stream<T> getStream(List<T> list) {
		return Stream.of(list);
	}
}
