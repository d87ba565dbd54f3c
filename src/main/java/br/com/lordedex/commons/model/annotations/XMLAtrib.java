package br.com.lordedex.commons.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 *   Anotação para <i>fields </i>. Usada para identificar um atributo pertencente à uma <i>tag XML</i>.
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface XMLAtrib {
	
	/**
	 * @return o nome para iditificar o atributo de uma <i>tag XML</i>.
	 */
	String nome();
	
	/**
	 * @return o nome para a <i>tag XML</i>.
	 */
	String nomeTag();
	
	/**
	 * @return identifica se determinado campo em uma classe deve ser tratado como atributo de uma <i>tag XML</i>.
	 */
	boolean atributo();
	
	/**
	 * @return identifica se um objeto deverá ser convertido para uma <i>tag XML</i>.
	 */
	boolean lista() default true;
	
	/**
	 * @return o atributo interno de um objeto que está associado à uma <i>tag XML</i>.
	 */
	String atributoObjeto() default "";
	
	/**
	 * @return identifica se um determinado atributo armazena uma lista.
	 */
	boolean colecao() default false;
	
	/**
	 * @return a classe associada aos itens de uma lista.
	 */
	String objetoColecao() default "";
}
