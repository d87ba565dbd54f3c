package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir algumas opções para o gerenciamento de um servidor.
 * </p>
 *
 */
public interface IOpcoes extends IJavaBean {

}
