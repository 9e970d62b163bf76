/*
 * Abstract base joining reply status fields with the List interface, leaving list methods to
 * subclasses.
 */
package com.mirevio.mirevio.network.dto.response;

import java.util.List;

public abstract class ListResponse<T> extends BaseResponse implements List<T> {
}
