/*
 * Tests the static helpers of Util: MD5 keys, URL unescaping, random codes, moving an upload into
 * the repository under a new numeric name, and sending files to an FTP server. The FTP test starts
 * an embedded server on loopback with three users, connects through connectFTP, and checks the
 * bytes written into each user's home folder. The repository and FTP tests read their settings
 * from the misc bundle.
 */
package br.com.lordedex.commons.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.vraptor.interceptor.BasicUploadedFileInformation;

public class UtilTest {

	/**
	 * The lines end in CR LF, so the text and binary uploads can be told apart by their line
	 * endings.
	 */
	private static final byte[] LINHAS = "linha 1\r\nlinha 2\r\n".getBytes(StandardCharsets.US_ASCII);

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private final ResourceBundle misc = ResourceBundle.getBundle("misc");

	@Test
	public void chaveMD5() {
		assertEquals(Util.geraChaveMD5("senha"), Util.geraChaveMD5("senha"));
		assertNotEquals(Util.geraChaveMD5("senha"), Util.geraChaveMD5("senhas"));
		long antes = System.currentTimeMillis();
		// With null input the key is the current time in milliseconds, checked by reading the
		// clock before and after.
		long chaveNula = Long.parseLong(Util.geraChaveMD5(null));
		assertTrue(chaveNula >= antes && chaveNula <= System.currentTimeMillis());
	}

	@Test
	public void unescapeDecodificaASCIIEUTF8() {
		// Consecutive escapes are decoded together as UTF-8, so %C3%A1 becomes one letter.
		assertEquals("água viva", Util.unescape("%C3%A1gua%20viva"));
		// A '+' stays a '+', unlike form decoding, and %41 decodes to 'A'.
		assertEquals("A+b", Util.unescape("%41+b"));
		// Lower-case hex digits work, and a three-byte UTF-8 sequence gives the euro sign.
		assertEquals("5 €", Util.unescape("5%20%e2%82%ac"));
		// Text already holding non-ASCII letters passes through unchanged next to the escapes.
		assertEquals("ação já", Util.unescape("ação%20já"));
	}

	@Test
	public void randomStringSoTemLetrasEDigitos() {
		String codigo = Util.randomString(200);
		assertEquals(200, codigo.length());
		assertTrue(codigo.matches("[A-Za-z0-9]+"));
	}

	@Test
	public void moveArquivoParaORepositorioComNovoNome() throws Exception {
		// A random folder under path_repositorio isolates the run, and the finally block removes
		// it.
		String complemento = "teste" + UUID.randomUUID() + "/fotos/";
		File repositorio = new File(misc.getString("path_repositorio") + complemento);
		try {
			File enviado = pasta.newFile("upload1");
			FileUtils.writeStringToFile(enviado, "conteudo", StandardCharsets.UTF_8);
			// The client file name is a Windows path; only its extension .jpg survives in the new
			// name.
			String nome = Util.moveArquivoRepositorioCript(
					new BasicUploadedFileInformation(enviado, "C:\\fotos\\praia.jpg", "image/jpeg"),
					enviado, complemento, "path_repositorio");
			assertTrue(nome, nome.matches("\\d+\\.jpg"));
			assertEquals("conteudo", FileUtils.readFileToString(new File(repositorio, nome), StandardCharsets.UTF_8));
			// The upload is moved, not copied, so the temporary file must be gone.
			assertFalse(enviado.exists());

			File semExtensao = pasta.newFile("upload2");
			nome = Util.moveArquivoRepositorioCript(
					new BasicUploadedFileInformation(semExtensao, "LEIAME", "text/plain"),
					semExtensao, complemento, "path_repositorio");
			// A client name with no dot gives a name made of digits alone.
			assertTrue(nome, nome.matches("\\d+"));
			assertTrue(new File(repositorio, nome).exists());
		} finally {
			// repositorio ends in fotos/, so its parent is the random test folder, removed with
			// everything inside it.
			FileUtils.deleteDirectory(repositorio.getParentFile());
		}
	}

	private BaseUser usuarioFTP(String nome, String senha, File home) {
		BaseUser usuario = new BaseUser();
		usuario.setName(nome);
		usuario.setPassword(senha);
		usuario.setHomeDirectory(home.getAbsolutePath());
		// The write permission lets the user create directories and store files; ftpSend has to
		// create site/textos itself, since every home folder starts empty.
		usuario.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		return usuario;
	}

	@Test
	public void enviaArquivosAoServidorFTP() throws Exception {
		File homeMisc = pasta.newFolder("homeMisc");
		File homeOutro = pasta.newFolder("homeOutro");
		File arquivo = pasta.newFile("linhas.txt");
		Files.write(arquivo.toPath(), LINHAS);

		FtpServerFactory fabrica = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// The server listens on the standard FTP port 21 on loopback, so that port must be free
		// when the test runs.
		listener.setPort(21);
		fabrica.addListener("default", listener.createListener());
		// The no-argument connectFTP logs in with the misc bundle's ftpuser and ftppass, so this
		// user's home is where the first upload lands.
		fabrica.getUserManager().save(usuarioFTP(misc.getString("ftpuser"), misc.getString("ftppass"), homeMisc));
		fabrica.getUserManager().save(usuarioFTP("outro", "outra-senha", homeOutro));
		BaseUser leitor = usuarioFTP("leitor", "senha-leitor", homeOutro);
		// The reader shares the other user's home but has no authorities, so the server refuses
		// its upload.
		leitor.setAuthorities(Collections.<Authority>emptyList());
		fabrica.getUserManager().save(leitor);
		FtpServer servidor = fabrica.createServer();
		servidor.start();
		try {
			FTPClient ftp = Util.connectFTP();
			assertTrue(Util.ftpSend("/site", "/textos", arquivo, "texto.txt", "text/plain", ftp));
			ftp.disconnect();
			// em ASCII o servidor grava as linhas com o fim de linha do sistema
			assertArrayEquals("linha 1\nlinha 2\n".getBytes(StandardCharsets.US_ASCII),
					Files.readAllBytes(new File(homeMisc, "site/textos/texto.txt").toPath()));

			ftp = Util.connectFTP("outro", "outra-senha");
			// Sent as application/octet-stream, the CR LF bytes arrive unchanged, unlike the
			// text/plain upload above.
			assertTrue(Util.ftpSend("/site", "/dados", arquivo, "dados.bin", "application/octet-stream", ftp));
			ftp.disconnect();
			assertArrayEquals(LINHAS, Files.readAllBytes(new File(homeOutro, "site/dados/dados.bin").toPath()));

			// sem permissão de escrita o servidor recusa o arquivo
			ftp = Util.connectFTP("leitor", "senha-leitor");
			// A refused store makes ftpSend return false and leaves no file behind.
			assertFalse(Util.ftpSend("/site", "/dados", arquivo, "negado.bin", "application/octet-stream", ftp));
			ftp.disconnect();
			assertFalse(new File(homeOutro, "site/dados/negado.bin").exists());
		} finally {
			servidor.stop();
		}
	}

	@Test
	public void ftpSendSemConexaoDevolveFalse() throws Exception {
		// An FTPClient that never connected makes ftpSend return false rather than throw.
		assertFalse(Util.ftpSend("/site", "/textos", pasta.newFile("a.txt"), "a.txt", "text/plain", new FTPClient()));
	}
}
