package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir um comentário de um vídeo.
 * </p>
 *
 */
public interface IComentarioVideo extends IJavaBean {

}
