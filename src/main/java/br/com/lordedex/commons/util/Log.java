package br.com.lordedex.commons.util;

import org.apache.log4j.Logger;

/**
 * <p>
 * Classe que grava o log do sistema através do log4j.
 * </p>
 */
public class Log {

	/**
	 * Logger do log4j associado ao nome informado
	 */
	private Logger logger;

	/**
	 * @param nome Nome do logger, normalmente o nome completo da classe.
	 */
	public Log(String nome) {
		logger = Logger.getLogger(nome);
	}

	/**
	 * @return <i>true </i>caso as mensagens de depuração sejam gravadas.
	 */
	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	/**
	 * Grava uma mensagem de depuração.
	 * @param mensagem Mensagem que será gravada.
	 */
	public void gravaLog(String mensagem) {
		logger.debug(mensagem);
	}

	/**
	 * Grava uma mensagem de erro.
	 * @param mensagem Mensagem que será gravada.
	 */
	public void gravaErro(String mensagem) {
		logger.error(mensagem);
	}

	/**
	 * Grava uma mensagem de erro com a sua causa.
	 * @param mensagem Mensagem que será gravada.
	 * @param erro Causa do erro.
	 */
	public void gravaErro(String mensagem, Throwable erro) {
		logger.error(mensagem, erro);
	}
}
