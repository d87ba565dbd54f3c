package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir um post de um vídeo.
 * </p>
 *
 */
public interface IPostVideo extends IJavaBean {

}
