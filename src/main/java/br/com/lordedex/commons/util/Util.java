/*
 * Static helpers. geraChaveMD5 builds a salted MD5 digest written out as the signed decimal values
 * of its bytes. moveArquivoRepositorioCript uses that digest to name an uploaded file and moves it
 * into a directory read from the "misc" resource bundle. unescape decodes percent-escaped UTF-8
 * text. connectFTP opens the client that ftpSend then uses to upload into a directory it creates
 * if needed; ftpSend does not disconnect. randomString builds random alphanumeric strings.
 */
package br.com.lordedex.commons.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.ResourceBundle;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.vraptor.interceptor.UploadedFileInformation;

public class Util {
	private static Log logger = new Log("br.com.lordedex.zymblog.util.Util");
	/**
	 * Shared by every randomString call.
	 */
	private static final SecureRandom random = new SecureRandom();
	
	/**
	 * Gera uma Chave MD5
	 */
	public static String geraChaveMD5(String chave) {
		MessageDigest md = null;
		// These bytes go into the digest before the key, so changing them changes every key
		// produced from then on.
		byte[] buffer = {'S', 'A', 'L', 'T', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
		byte[] chaveBytes;
		
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			logger.gravaErro("Não foi possível inicializar algoritmo MD5, gerando chave a partir da hora atual em milisegundos", e);
			// The fallback is the current time in milliseconds, so the result no longer depends on
			// the key.
			return String.valueOf(new Date().getTime());
		}
		
		if (chave == null) return String.valueOf(new Date().getTime());
		
		md.update(buffer); // Adiciona o sal na sequência
		
		chaveBytes = md.digest(chave.getBytes());
		
		StringBuilder t = new StringBuilder("");
		
		// Each of the 16 digest bytes is appended as a signed decimal, with no separator. For
		// example, bytes 0x0A and 0xF3 give "10-13". The length varies and '-' can appear.
		for (int i = 0; i < chaveBytes.length; i ++) t.append(chaveBytes[i]);
		
		return t.toString();
	}
	
	
	
	public static String moveArquivoRepositorioCript(
			UploadedFileInformation tempFile, File uploadedFile,
			String complemento, String keyPath) 
		throws FileNotFoundException, IOException {
		String nomeTemp = tempFile.getCompleteFileName();
		
		// The extension keeps its dot: "foto.jpg" gives ".jpg", and a name without a dot gives "".
		String ext = (nomeTemp.lastIndexOf('.') != -1) ? StringUtils.substring(nomeTemp, nomeTemp.lastIndexOf('.'), nomeTemp.length()) : "";
		
		// Adding the time gives repeated uploads of the same name different keys, and removing '-'
		// leaves a name made only of digits.
		String nomeCript = StringUtils.remove(Util.geraChaveMD5(nomeTemp+new Date().getTime()), '-');
		
		String nomeCompleto = nomeCript+ext;
		
		// The path is joined by plain concatenation here and again with the file name below, so
		// the bundle value or complemento must supply the trailing separator.
		String dirs = ResourceBundle.getBundle("misc").getString(keyPath)+complemento;
		
		File aux = new File(dirs);
		
		if (!(aux.exists()) && !(aux.mkdirs())) {
			throw new RuntimeException("Impossível criar diretórios no repositório.");
		}
		
		aux = new File(dirs+nomeCompleto);
		
		// Se o arquivo já existe não executa
		if (!(aux.exists()) && !(aux.createNewFile()))
			throw new RuntimeException("Impossível criar arquivo no repositório.");

		// copyFile throws on failure, so the source is deleted only after a successful copy.
		FileUtils.copyFile(uploadedFile, aux);
		
		uploadedFile.delete();
		System.gc();
		
		return nomeCompleto;
	}
	
	
	/**
	 * Decodes %XX escapes to bytes and joins UTF-8 multi-byte sequences into chars. '+' is kept as
	 * it is.
	 */
	public static String unescape(String s) {
		StringBuffer sbuf = new StringBuffer ();
		int l = s.length();
		int ch = -1;
		// sumb gathers the payload bits of the current multi-byte char, and more counts the
		// continuation bytes still expected.
		int sumb = 0;
		int more = -1;//'more' means: utf-8 char with more bytes following
		for (int i = 0; i < l; i++) {
		/*first unescape this char*/
		ch = s.charAt(i);
		int b = 0;
		switch (ch) {
			case '%':
				if (i + 2 >= l) { b = ch; break; } // a '%' without two characters after it stays as it is
				ch = s.charAt (++i);
				{
					// Turns one hex digit into its value, so 'C' and 'c' both give 12.
					int hb = (Character.isDigit ((char) ch) ? ch - '0' : 10 + Character.toLowerCase ((char) ch) - 'a') & 0xF;
					ch = s.charAt (++i);
					int lb = (Character.isDigit ((char) ch) ? ch - '0' : 10 + Character.toLowerCase ((char) ch) - 'a') & 0xF;
					b = (hb << 4) | lb;
				}
				break;
			default:
				// a character already decoded (above 0x7F) is kept as it is
				if (ch > 0x7F) { sbuf.append((char) ch); continue; }
				b = ch; break;
		} /*end switch*/
		
		// Example "%C3%A9": 0xC3 sets sumb=0x03 and more=1. Then 0xA9 gives (0x03<<6)|0x29 = 0xE9,
		// which is emitted as 'é'.
		if ((b & 0xC0) == 0x80) {
			//this 10xxxxxx  byte is part of the previous
			// multi-byte char, so concat
			sumb = (sumb << 6) | (b & 0x3F);
			if (--more == 0) sbuf.append((char) sumb); // follow complete: emit
		}
			else if ((b & 0x80) == 0) { // 0xxxxxxx (yes, 7 bits, ASCII)
				sbuf.append((char) b);
			}
			else if ((b & 0xE0) == 0xC0) {//110xxxxx two byte
				sumb = b & 0x1F;
				more = 1;// Expect 1 more byte
			}
		
			else if ((b & 0xF0) == 0xE0) {//1110xxxx three bytes
				sumb = b & 0x0F;
				more = 2;//Expect 2 more bytes
			}
		
			else if ((b & 0xF8) == 0xF0) {//11110xxx 4 bytes
				sumb = b & 0x07;
				more = 3;//Expect 3 more bytes
			}
		
			else if ((b & 0xFC) == 0xF8) {//111110xx 5 bytes
				sumb = b & 0x03;
				more = 4;//Expect 4 more bytes
			}
		
			else {//1111110x 6 bytes
				sumb = b & 0x01;
				more = 5;//Expect 5 more bytes
			}
		
		//We don't test if the UTF-8 encoding is well-formed
		}
		
		return sbuf.toString();
	}
	
	/**
	 * Connects to the server named in the bundle and logs in with the bundle credentials, but only
	 * if the greeting reply is positive. Otherwise it returns the client already disconnected,
	 * which ftpSend detects through isConnected.
	 */
	public static FTPClient connectFTP() 
		throws SocketException, IOException {
		FTPClient ftp = new FTPClient();
		ResourceBundle misc = ResourceBundle.getBundle("misc");
		ftp.connect(misc.getString("ftpserver"));
		
		if(FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
			ftp.login(misc.getString("ftpuser"), misc.getString("ftppass"));
			ftp.setDefaultTimeout(30000);
		} else {
			ftp.disconnect();
			logger.gravaErro("Conexão recusada");
		}
		
		return ftp;
	}
	
	/**
	 * Same as connectFTP, but the caller supplies the credentials.
	 */
	public static FTPClient connectFTP(String ftpuser, String ftppass) 
		throws SocketException, IOException {
		FTPClient ftp = new FTPClient();
		ResourceBundle misc = ResourceBundle.getBundle("misc");
		
		ftp.connect(misc.getString("ftpserver"));
		
		if(FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
			ftp.login(ftpuser, ftppass);
			ftp.setDefaultTimeout(30000);
		} else {
			ftp.disconnect();
			logger.gravaErro("Conexão recusada");
		}
		
		return ftp;
	}
	
	public static boolean ftpSend(
			String caminhoRaiz, 
			String dirEnvio, 
			File arquivo, 
			String nome, 
			String tipo, 
			FTPClient ftp) 
		throws IOException {
		
		boolean ok = true;
		
		// Directories are entered only when the last reply was positive. Otherwise the upload can
		// still run, into the current directory.
		if(FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
			if (logger.isDebugEnabled()) 
				logger.gravaLog("Entrando em "+caminhoRaiz+"...");
			
			// Each level is created only when changing into it fails, then entered again.
			if (!ftp.changeWorkingDirectory(caminhoRaiz)) {
				if (logger.isDebugEnabled())
					logger.gravaLog(caminhoRaiz+" não extiste, criando...");
				
				ftp.makeDirectory(caminhoRaiz);
				
				if (logger.isDebugEnabled())
					logger.gravaLog(caminhoRaiz+" criado...");
				
				ftp.changeWorkingDirectory(caminhoRaiz);
				
				if (logger.isDebugEnabled())
					logger.gravaLog("Entrando em "+caminhoRaiz+"...");
			}
			
			if (logger.isDebugEnabled())
				logger.gravaLog("Entrando em "+caminhoRaiz+dirEnvio+"...");
			
			// dirEnvio is concatenated to caminhoRaiz, so one of them must carry the separator.
			if (!ftp.changeWorkingDirectory(caminhoRaiz+dirEnvio)) {
				if (logger.isDebugEnabled())
					logger.gravaLog(caminhoRaiz+dirEnvio+" não extiste, criando...");
				
				ftp.makeDirectory(caminhoRaiz+dirEnvio);
				
				if (logger.isDebugEnabled())
					logger.gravaLog(caminhoRaiz+dirEnvio+" criado...");
				
				ftp.changeWorkingDirectory(caminhoRaiz+dirEnvio);
				
				if (logger.isDebugEnabled())
					logger.gravaLog("Entrando em "+caminhoRaiz+dirEnvio+"...");
			}
		}
		
		if (logger.isDebugEnabled()) logger.gravaLog("Checando conexão...");
		
		if(ftp.isConnected()) {
			if (logger.isDebugEnabled()) logger.gravaLog("Conexão OK!");
			
			InputStream is = new FileInputStream(arquivo);
			try {
				// tipo must not be null. "text/plain" is sent in ASCII mode and anything else in
				// binary.
				if (tipo.equals("text/plain")) {
					ftp.setFileType(FTP.ASCII_FILE_TYPE);
				} else {
					ftp.setFileType(FTP.BINARY_FILE_TYPE);
				}
				
				if (logger.isDebugEnabled()) 
					logger.gravaLog("Enviando para : "+caminhoRaiz+dirEnvio);
				
				if (logger.isDebugEnabled()) 
					logger.gravaLog("Enviando arquivo "+nome+" ...");
				
				// Stores the file as nome in the current working directory. A false result means
				// the server refused the transfer.
				ok = ftp.storeFile(nome, is);
			} finally {
				// Closes the stream even when storeFile throws.
				is.close();
			}
			
			if (ok && logger.isDebugEnabled()) 
				logger.gravaLog("Arquivo "+nome+" enviado com sucesso!");
		} else {
			logger.gravaErro("Conexão recusada");
			ok = false;
		}
		
		return ok;
	}
	
	/**
	 * Returns tamanho characters from 0-9, A-Z and a-z, each equally likely. A tamanho of zero or
	 * less returns "".
	 */
	public static String randomString(int tamanho) {
		int cont = 0;
		StringBuilder codigo = new StringBuilder();
		int numLetraASCII = 0;

		while (cont < tamanho) {
			// Values run from 0 to 56318, and only 62 of them are kept, so about 900 draws are
			// needed per character.
			numLetraASCII = (int)(56319.0 * random.nextDouble());

			if ((numLetraASCII >= 48 && numLetraASCII <= 57) || (numLetraASCII >= 65 && numLetraASCII <= 90) || (numLetraASCII >= 97 && numLetraASCII <= 122)){
				// All accepted values are 122 or below, so this always yields a single char.
				char[] letra = Character.toChars(numLetraASCII);
				cont ++;
				codigo.append(letra);
			}
		}
		return codigo.toString();
	}
	
}
