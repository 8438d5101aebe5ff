package com.ibm.team.filesystem.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * &lt;@DeserializationOrigin&gt; can be used to express that the deserialization algorithm 
 * starts at the location of the annotation. Imagine having a POJO class containing a collection 
 * named "items", lets say of the type Item. If items is annotated with @DeserializationOrigin,
 * then the Item objects contained in this collection will be deserialized without the wrapper node
 * named "items".    
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DeserializationOrigin {
	

}
