package br.com.lordedex.commons.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 *   Anotação para <i>classes </i>. Usada para identificar uma <i>tag XML</i>.
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XMLRoot {
	
	/**
	 * @return o nome para iditificar uma <i>tag XML</i>.
	 */
	String nome();
	
}
