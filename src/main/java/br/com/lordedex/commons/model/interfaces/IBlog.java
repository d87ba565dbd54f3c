package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir um blog.
 * </p>
 *
 */
public interface IBlog extends IJavaBean {

}
