package br.com.lordedex.commons.model.interfaces;

/**
 * Interface responsável por definir um <i>JavaBean</i>.
 *
 */
public interface IJavaBean {

}
