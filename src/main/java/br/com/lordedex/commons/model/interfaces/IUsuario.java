package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir um usuário.
 * </p>
 *
 */
public interface IUsuario extends IJavaBean {
	
}
