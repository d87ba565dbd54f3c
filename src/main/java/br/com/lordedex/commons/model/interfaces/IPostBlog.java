package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir uma postagem de um blog.
 * </p>
 */
public interface IPostBlog extends IJavaBean {

}
