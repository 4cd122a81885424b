/*
 * Declares a single hook that turns a Serializable value into an arbitrary Object.
 */
package app.log;

import java.io.Serializable;

public interface Converter{

	Object convert(final Serializable param);

}
