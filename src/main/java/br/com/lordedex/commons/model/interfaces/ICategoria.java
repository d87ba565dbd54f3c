package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir uma categoria de um blog.
 * </p>
 */ 
public interface ICategoria extends IJavaBean {
	
}
