package br.com.lordedex.commons.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * Classe que criptografa e descriptografa textos com AES, a partir de uma chave.
 * </p>
 */
public class CriptUtils {

	/**
	 * Gerenciador de log do sistema.
	 */
	private static Log logger = new Log("br.com.lordedex.commons.util.CriptUtils");

	/**
	 * Chave AES de 128 bits tirada do SHA-256 da chave informada
	 */
	private SecretKeySpec chaveAES;

	/**
	 * @param chave Chave com que os textos serão criptografados.
	 */
	public CriptUtils(String chave) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(chave.getBytes(StandardCharsets.UTF_8));
			chaveAES = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Monta o cifrador. O modo ECB faz o mesmo texto dar sempre o mesmo resultado, de modo que
	 * o id criptografado de um objeto dá sempre a mesma URL.
	 */
	private Cipher criaCifrador(int modo) throws GeneralSecurityException {
		Cipher cifrador = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cifrador.init(modo, chaveAES);
		return cifrador;
	}

	/**
	 * Criptografa um texto.
	 * @param texto Texto que será criptografado.
	 * @return Texto criptografado, em Base64.
	 */
	public String encrypt(String texto) {
		try {
			byte[] cifrado = criaCifrador(Cipher.ENCRYPT_MODE).doFinal(texto.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(cifrado);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Descriptografa um texto criptografado por encrypt com a mesma chave.
	 * @param texto Texto criptografado, em Base64.
	 * @return Texto original, ou <i>null </i>caso o texto não tenha sido criptografado com esta chave.
	 */
	public String decrypt(String texto) {
		try {
			byte[] cifrado = Base64.getDecoder().decode(texto);
			return new String(criaCifrador(Cipher.DECRYPT_MODE).doFinal(cifrado), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			logger.gravaErro("Não foi possível descriptografar o texto.", e);
		} catch (IllegalArgumentException e) {
			logger.gravaErro("Texto criptografado não está em Base64.", e);
		}
		return null;
	}
}
