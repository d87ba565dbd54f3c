/*
 * Unit tests of values the model classes derive rather than store: encrypted ids and file names
 * for URLs, a password decrypted on read, and the age text. They also cover CriptUtils failures
 * and hashing a mostly empty Usuario. No database is involved; every object is built in memory.
 */
package br.com.lordedex.commons.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.lordedex.commons.util.CriptUtils;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.ResourceBundle;

import org.junit.Test;

public class ValoresDerivadosTest {

	/**
	 * The key comes from the same webtext bundle entry the model classes are expected to use, so
	 * values they encrypt can be decrypted here.
	 */
	private final CriptUtils cripto = new CriptUtils(ResourceBundle.getBundle("webtext").getString("chave_cript"));

	/**
	 * The *Cripto getters return Base64 that is also URL-encoded; URLDecoder would turn a raw '+'
	 * into a space, so the value is decoded as a URL first and only then decrypted.
	 */
	private String descriptografa(String valorUrl) throws Exception {
		return cripto.decrypt(URLDecoder.decode(valorUrl, "UTF-8"));
	}

	@Test
	public void idsENomesCriptografadosVoltamAoOriginal() throws Exception {
		Usuario usuario = new Usuario();
		usuario.setUsuarioId(7L);
		usuario.setUsuarioAvatar("avatar/foto.png");
		PostBlog postBlog = new PostBlog();
		postBlog.setPostBlogId(8L);
		ComentarioBlog comentario = new ComentarioBlog();
		comentario.setComentarioBlogId(9L);
		PostVideo postVideo = new PostVideo();
		postVideo.setPostVideoId(10L);
		// Encrypted file names must round-trip with characters such as '/' in avatar/foto.png and
		// '+' in this thumb name unchanged.
		postVideo.setPostVideoThumb("thumb+1.jpg");

		assertEquals("7", descriptografa(usuario.getUsuarioIdCripto()));
		assertEquals("avatar/foto.png", descriptografa(usuario.getUsuarioAvatarCripto()));
		assertEquals("8", descriptografa(postBlog.getPostBlogIdCripto()));
		assertEquals("9", descriptografa(comentario.getComentarioBlogIdCripto()));
		assertEquals("10", descriptografa(postVideo.getPostVideoIdCripto()));
		assertEquals("thumb+1.jpg", descriptografa(postVideo.getPostVideoThumbCripto()));
	}

	@Test
	public void postSemIdDevolveOIdCriptografadoDado() throws Exception {
		PostBlog postBlog = new PostBlog();
		// A post without an id returns the value given to the setter as it is, still URL-encoded;
		// "%3D" is not decoded to "=".
		postBlog.setPostBlogIdCripto("abc%3D");
		assertEquals("abc%3D", postBlog.getPostBlogIdCripto());
		PostVideo postVideo = new PostVideo();
		postVideo.setPostVideoIdCripto("xyz%3D");
		assertEquals("xyz%3D", postVideo.getPostVideoIdCripto());
	}

	@Test
	public void senhaCriptografadaVoltaPeloGetterEUsuarioSemSenhaDaNull() {
		Usuario usuario = new Usuario();
		// A new Usuario has no password, and the getter returns null instead of trying to decrypt
		// it.
		assertNull(usuario.getUsuarioSenha());
		usuario.setUsuarioSenha(cripto.encrypt("segredo"));
		assertEquals("segredo", usuario.getUsuarioSenha());
	}

	@Test
	public void textoQueNaoFoiCriptografadoComAChaveDaNull() {
		// Ciphertext made with another key fails inside the cipher; decrypt logs the error and
		// returns null.
		assertNull(new CriptUtils("outra chave").decrypt(cripto.encrypt("segredo")));
		// The text is not Base64, so the decoder throws IllegalArgumentException, which decrypt
		// also turns into null.
		assertNull(cripto.decrypt("não é base64!"));
	}

	@Test
	public void idadeEmAnosContaSoOsAniversariosPassadosEEmMesesNoAnoDoNascimento() {
		ResourceBundle webtext = ResourceBundle.getBundle("webtext");
		LocalDate hoje = LocalDate.now();
		Usuario usuario = new Usuario();
		// Born twenty years ago plus one day means this year's birthday is still a day away, so
		// only 19 full years count.
		usuario.setUsuarioDatNasc(Date.from(hoje.minusYears(20).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
		assertEquals("19 " + webtext.getString("anos"), usuario.getUsuarioIdade());
		usuario.setUsuarioDatNasc(Date.from(hoje.minusYears(20).atStartOfDay(ZoneId.systemDefault()).toInstant()));
		assertEquals("20 " + webtext.getString("anos"), usuario.getUsuarioIdade());
		// Born on the first day of the current year the age is given in months, one less than the
		// current month number: in the fourth month it reads "3" followed by the months text, and
		// in January "0".
		usuario.setUsuarioDatNasc(Date.from(hoje.withDayOfYear(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
		assertEquals((hoje.getMonthValue() - 1) + " " + webtext.getString("meses"), usuario.getUsuarioIdade());
	}

	@Test
	public void usuarioSemFlagAtivoEntraNumHashSet() {
		Usuario usuario = new Usuario();
		usuario.setUsuarioLogin("ana");
		// Only the login is set, so hashCode and equals must work with every other field null or
		// the set would not find the user.
		assertTrue(new HashSet<Usuario>(Collections.singleton(usuario)).contains(usuario));
	}
}
