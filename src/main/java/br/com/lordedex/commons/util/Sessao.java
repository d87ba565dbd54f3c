package br.com.lordedex.commons.util;

/**
 * <p>
 * Classe de apoio à uniformidade do sistema.
 * </p>
 */
public class Sessao {

	/**
	 * Tempo de persistência do cookie.
	 */
	public static final int TEMPO_EXP_COOKIE = 43200000;
	
}
