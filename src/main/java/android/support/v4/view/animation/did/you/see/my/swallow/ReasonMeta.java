/*
 * Meta-annotation that may only be placed on other annotation types and is readable by reflection
 * at runtime. It requires code, key and value; description, tags and kind are optional, and kind
 * defaults to the empty NoValue enum.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ReasonMeta {

	String code();
	
	String key();
	
	String value();
	
	String description() default ""; 
	
	ReasonTag[] tags() default {}; 
	
	Class<? extends Enum<?>> kind() default NoValue.class; 
	
	public enum NoValue{ 
	
	}
}
