/*
 * Defines the JPA entity for the usuario table, with annotations placed on getters so the provider
 * reads and writes most state through the accessors. The password is the exception: it is mapped
 * straight from its field, and the getter that callers see returns a decrypted copy. Several
 * read-only getters are derived on each call rather than stored: encrypted, URL-encoded forms of
 * the id and avatar, and an age text built from the birth date and labels in the webtext bundle.
 * Related entities are joined through one-to-one, one-to-many and many-to-many mappings, several
 * owned by the other side, and equality covers scalar columns only.
 */
package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IUsuario;
import br.com.lordedex.commons.util.CriptUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "usuario")
public class Usuario implements IUsuario, Serializable{

	private Long usuarioId;
	private String usuarioLogin;
	@Access(AccessType.FIELD)
	private String usuarioSenha;
	private String usuarioNome;
	private String usuarioSobreNome;
	private String usuarioEmailAlt;
	private String usuarioEndereco;
	private String usuarioBairro;
	private String usuarioComplemento;
	private String usuarioCep;
	private String usuarioTel;
	private String usuarioCodArea;
	private Boolean usuarioAtivo;
	private String usuarioAvatar;
	private Date usuarioDatNasc;
	private Timestamp usuarioCadastro;

	private Cidade cidade;
	private Prefs prefs;
	private Blog blog;
	private Opcoes opcoes;
	private Collection<ComentarioBlog> comentarios;
    private Collection<Blog> favoritos;
    private Collection<Contato> contato;
    private String usuarioIdCripto;
    private String usuarioAvatarCripto;
    
	private Videolog videolog;
	private Collection<ComentarioVideo> comentariosVideo;
	private Collection<Videolog> favoritosVideo;
    
    private String usuarioDescricao;
    
    private String usuarioFrase;
    private String usuarioCor;
    private DiscoVirtual discovirtual;
    
    private String usuarioDominio;

	/**
	 * The AUTO strategy lets the provider choose how the id is generated on persist, so new
	 * objects are normally saved with this left null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getUsuarioLogin() {
		return usuarioLogin;
	}

	public void setUsuarioLogin(String usuarioLogin) {
		this.usuarioLogin = usuarioLogin;
	}

	// the password is stored encrypted, mapped through the field; the getter decrypts it with the key from the webtext bundle
	@Transient
	public String getUsuarioSenha() {
		// A new CriptUtils is built on every call from the chave_cript entry of the webtext
		// bundle; if the bundle or key is absent, ResourceBundle throws MissingResourceException.
		CriptUtils cripto = new CriptUtils(
				ResourceBundle.getBundle("webtext").getString("chave_cript"));
		return cripto.decrypt(String.valueOf(this.usuarioSenha));
	}

	/**
	 * Stores the argument unchanged; since the getter decrypts whatever sits in the field, the
	 * value passed here is expected in its encrypted form.
	 */
	public void setUsuarioSenha(String usuarioSenha) {
		this.usuarioSenha = usuarioSenha;
	}

	public Timestamp getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public void setUsuarioCadastro(Timestamp usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public String getUsuarioNome() {
		return usuarioNome;
	}

	public void setUsuarioNome(String usuarioNome) {
		this.usuarioNome = usuarioNome;
	}

	public String getUsuarioEmailAlt() {
		return usuarioEmailAlt;
	}

	public void setUsuarioEmailAlt(String usuarioEmailAlt) {
		this.usuarioEmailAlt = usuarioEmailAlt;
	}

	public String getUsuarioAvatar() {
		return usuarioAvatar;
	}

	public void setUsuarioAvatar(String usuarioAvatar) {
		this.usuarioAvatar = usuarioAvatar;
	}

	public Boolean isUsuarioAtivo() {
		return usuarioAtivo;
	}

	public void setUsuarioAtivo(Boolean usuarioAtivo) {
		this.usuarioAtivo = usuarioAtivo;
	}

	public String getUsuarioBairro() {
		return usuarioBairro;
	}

	public void setUsuarioBairro(String usuarioBairro) {
		this.usuarioBairro = usuarioBairro;
	}

	public String getUsuarioCep() {
		return usuarioCep;
	}

	public void setUsuarioCep(String usuarioCep) {
		this.usuarioCep = usuarioCep;
	}

	public String getUsuarioCodArea() {
		return usuarioCodArea;
	}

	public void setUsuarioCodArea(String usuarioCodArea) {
		this.usuarioCodArea = usuarioCodArea;
	}

	public String getUsuarioComplemento() {
		return usuarioComplemento;
	}

	public void setUsuarioComplemento(String usuarioComplemento) {
		this.usuarioComplemento = usuarioComplemento;
	}

	public Date getUsuarioDatNasc() {
		return usuarioDatNasc;
	}

	public void setUsuarioDatNasc(Date usuarioDatNasc) {
		this.usuarioDatNasc = usuarioDatNasc;
	}

	public String getUsuarioEndereco() {
		return usuarioEndereco;
	}

	public void setUsuarioEndereco(String usuarioEndereco) {
		this.usuarioEndereco = usuarioEndereco;
	}

	public String getUsuarioSobreNome() {
		return usuarioSobreNome;
	}

	public void setUsuarioSobreNome(String usuarioSobreNome) {
		this.usuarioSobreNome = usuarioSobreNome;
	}

	public String getUsuarioTel() {
		return usuarioTel;
	}

	public void setUsuarioTel(String usuarioTel) {
		this.usuarioTel = usuarioTel;
	}

	/**
	 * Owning side: the usuario row carries cidadeId, and persisting a user also persists a new
	 * Cidade attached here; merges and removals are not cascaded.
	 */
	@OneToOne(cascade = { CascadeType.PERSIST })
	@JoinColumn(name = "cidadeId")
	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	/**
	 * Inverse side, like the blog, opcoes, videolog and discovirtual links: the foreign key
	 * belongs to the other entity's usuario mapping, so setting only this field does not change
	 * the stored link.
	 */
	@OneToOne(mappedBy = "usuario")
	public Prefs getPrefs() {
		return prefs;
	}

	public void setPrefs(Prefs prefs) {
		this.prefs = prefs;
	}

	@OneToOne(mappedBy = "usuario")
	public Blog getBlog() {
		return blog;
	}

	public void setBlog(Blog blog) {
		this.blog = blog;
	}

	@OneToOne(mappedBy = "usuario")
	public Opcoes getOpcoes() {
		return opcoes;
	}

	public void setOpcoes(Opcoes opcoes) {
		this.opcoes = opcoes;
	}

	/**
	 * Inverse one-to-many; the usuario field on Contato decides which rows appear here.
	 */
	@OneToMany(mappedBy = "usuario")
	public Collection<Contato> getContato() {
		return contato;
	}

	public void setContato(Collection<Contato> contato) {
		this.contato = contato;
	}

	/**
	 * No mappedBy, so this side owns the link: the provider writes usuarioId in the comment table
	 * from this collection, and nullable = true allows comments that belong to no user.
	 */
	@OneToMany()
	@JoinColumn(name = "usuarioId", nullable = true)
	public Collection<ComentarioBlog> getComentarios() {
		return comentarios;
	}

	public void setComentarios(Collection<ComentarioBlog> comentarios) {
		this.comentarios = comentarios;
	}

	/**
	 * Owning side of the favoritos join table (usuarioId, blogId); EAGER loads all favourite blogs
	 * whenever a user is loaded, and PERSIST and MERGE carry new or detached Blog objects along
	 * when the user is saved.
	 */
	@ManyToMany(targetEntity = Blog.class, cascade = { CascadeType.PERSIST,
			CascadeType.MERGE }, fetch = FetchType.EAGER)
	@JoinTable(name = "favoritos", joinColumns = { @JoinColumn(name = "usuarioId") }, inverseJoinColumns = { @JoinColumn(name = "blogId") })
	public Collection<Blog> getFavoritos() {
		return favoritos;
	}

	public void setFavoritos(Collection<Blog> favoritos) {
		this.favoritos = favoritos;
	}

	/**
	 * Encrypts the decimal text of the id, then URL-encodes it as UTF-8 so the cipher text can
	 * travel inside a link; for id 42 the string "42" is encrypted. The checked exception comes
	 * from the URLEncoder.encode signature.
	 */
	@Transient
	public String getUsuarioIdCripto() throws UnsupportedEncodingException {
		CriptUtils cripto = new CriptUtils(
				ResourceBundle.getBundle("webtext").getString("chave_cript"));
		return URLEncoder.encode(cripto.encrypt(String.valueOf(this
				.getUsuarioId())), "UTF-8");
	}

	/**
	 * Same steps as getUsuarioIdCripto, applied to the avatar string instead of the id.
	 */
	@Transient
	public String getUsuarioAvatarCripto() throws UnsupportedEncodingException {
		CriptUtils cripto = new CriptUtils(
				ResourceBundle.getBundle("webtext").getString("chave_cript"));
		return URLEncoder.encode(cripto.encrypt(String.valueOf(this
				.getUsuarioAvatar())), "UTF-8");
	}

	/**
	 * Builds a readable age from the birth date and the current system date, with the unit label
	 * taken from the webtext bundle.
	 */
	@Transient
	public String getUsuarioIdade() {
		Date aniv = this.getUsuarioDatNasc();
		// With no birth date the result is "??" rather than an age.
		if (aniv == null) return "??";

		Calendar anivg = new GregorianCalendar();
		anivg.setTime(aniv);

		Date hoje = new Date();
		Calendar hojeg = new GregorianCalendar();
		hojeg.setTime(hoje);

		// Only calendar years are subtracted here; the month and day checks below take one year
		// off when this year's birthday is still ahead.
		int dif_ano = hojeg.get(Calendar.YEAR) - anivg.get(Calendar.YEAR);

		if (dif_ano >= 0) {
			// Within the same year the result is the month difference plus the "meses" label;
			// Calendar.MONTH is zero-based on both sides, so birth month index 2 and current index
			// 9 give "7 " followed by that label.
			if (dif_ano == 0) {
				return (hojeg.get(Calendar.MONTH) - anivg.get(Calendar.MONTH))
				+ " "
				+ ResourceBundle.getBundle("webtext").getString(
						"meses");
			}

			// Example: birth month index 7, current month index 4, years 20 apart; the birthday is
			// still ahead, so 19 is returned with the "anos" label.
			if (anivg.get(Calendar.MONTH) > hojeg.get(Calendar.MONTH)) {
				dif_ano = dif_ano - 1;
				return dif_ano + " "
						+ ResourceBundle.getBundle("webtext").getString("anos");
			}

			// The same month with a later day of month also means the birthday has not come yet,
			// so one year is removed.
			if ((anivg.get(Calendar.MONTH) == hojeg.get(Calendar.MONTH))
					&& (anivg.get(Calendar.DAY_OF_MONTH) > hojeg
							.get(Calendar.DAY_OF_MONTH))) {
				dif_ano = dif_ano - 1;
				return dif_ano + " "
						+ ResourceBundle.getBundle("webtext").getString("anos");
			}

			// The birthday has passed this year or is today, so the plain year difference is used.
			return dif_ano + " "
					+ ResourceBundle.getBundle("webtext").getString("anos");
		}

		// A birth year after the current year gives a negative difference and ends here.
		return "??";
	}

	@OneToOne(mappedBy = "usuario")
	public Videolog getVideolog() {
		return videolog;
	}

	public void setVideolog(Videolog videolog) {
		this.videolog = videolog;
	}

	/**
	 * Same unidirectional mapping as getComentarios, applied to the video comment table.
	 */
	@OneToMany()
	@JoinColumn(name = "usuarioId", nullable = true)
	public Collection<ComentarioVideo> getComentariosVideo() {
		return comentariosVideo;
	}

	public void setComentariosVideo(Collection<ComentarioVideo> comentariosVideo) {
		this.comentariosVideo = comentariosVideo;
	}
	
	/**
	 * Unlike getFavoritos this is lazy, so video favourites are fetched when first accessed rather
	 * than with the user; this side owns the favoritosvideo join table, and
	 * Videolog.getEhFavoritoDe mirrors it.
	 */
	@ManyToMany(targetEntity = Videolog.class, cascade = { CascadeType.PERSIST,
			CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinTable(name = "favoritosvideo", joinColumns = { @JoinColumn(name = "usuarioId") }, inverseJoinColumns = { @JoinColumn(name = "videologId") })
	public Collection<Videolog> getFavoritosVideo() {
		return favoritosVideo;
	}

	public void setFavoritosVideo(Collection<Videolog> favoritosVideo) {
		this.favoritosVideo = favoritosVideo;
	}

	public String getUsuarioCor() {
		return usuarioCor;
	}

	public void setUsuarioCor(String usuarioCor) {
		this.usuarioCor = usuarioCor;
	}

    public String getUsuarioDescricao() {
        return usuarioDescricao;
    }

    public void setUsuarioDescricao(String usuarioDescricao) {
        this.usuarioDescricao = usuarioDescricao;
    }

    public String getUsuarioFrase() {
        return usuarioFrase;
    }

    public void setUsuarioFrase(String usuarioFrase) {
        this.usuarioFrase = usuarioFrase;
    }
    
    @OneToOne(mappedBy = "usuario")
	public DiscoVirtual getDiscovirtual() {
		return discovirtual;
	}

	public void setDiscovirtual(DiscoVirtual discovirtual) {
		this.discovirtual = discovirtual;
	}
	
    @Transient
	public String getUsuarioDominio() {
		return usuarioDominio;
	}

	public void setUsuarioDominio(String usuarioDominio) {
		this.usuarioDominio = usuarioDominio;
	}

    /**
     * Hashes the same sixteen scalar fields that equals compares, so equal objects give equal
     * hashes; relations and usuarioDescricao, usuarioFrase, usuarioCor and usuarioDominio are left
     * out, so no related collection is loaded. The raw stored password field is used, not the
     * decrypting getter.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((usuarioAtivo == null) ? 0 : usuarioAtivo.hashCode());
		result = prime * result
				+ ((usuarioAvatar == null) ? 0 : usuarioAvatar.hashCode());
		result = prime * result
				+ ((usuarioBairro == null) ? 0 : usuarioBairro.hashCode());
		result = prime * result
				+ ((usuarioCadastro == null) ? 0 : usuarioCadastro.hashCode());
		result = prime * result
				+ ((usuarioCep == null) ? 0 : usuarioCep.hashCode());
		result = prime * result
				+ ((usuarioCodArea == null) ? 0 : usuarioCodArea.hashCode());
		result = prime
				* result
				+ ((usuarioComplemento == null) ? 0 : usuarioComplemento
						.hashCode());
		result = prime * result
				+ ((usuarioDatNasc == null) ? 0 : usuarioDatNasc.hashCode());
		result = prime
				* result
				+ ((usuarioEmailAlt == null) ? 0 : usuarioEmailAlt
						.hashCode());
		result = prime * result
				+ ((usuarioEndereco == null) ? 0 : usuarioEndereco.hashCode());
		result = prime * result
				+ ((usuarioId == null) ? 0 : usuarioId.hashCode());
		result = prime * result
				+ ((usuarioLogin == null) ? 0 : usuarioLogin.hashCode());
		result = prime * result
				+ ((usuarioNome == null) ? 0 : usuarioNome.hashCode());
		result = prime * result
				+ ((usuarioSenha == null) ? 0 : usuarioSenha.hashCode());
		result = prime * result
				+ ((usuarioSobreNome == null) ? 0 : usuarioSobreNome.hashCode());
		result = prime * result
				+ ((usuarioTel == null) ? 0 : usuarioTel.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() means only instances of exactly the same runtime class can be
		// equal.
		if (getClass() != obj.getClass())
			return false;
		Usuario other = (Usuario) obj;
		if (usuarioAtivo != other.usuarioAtivo)
			return false;
		if (usuarioAvatar == null) {
			if (other.usuarioAvatar != null)
				return false;
		} else if (!usuarioAvatar.equals(other.usuarioAvatar))
			return false;
		if (usuarioBairro == null) {
			if (other.usuarioBairro != null)
				return false;
		} else if (!usuarioBairro.equals(other.usuarioBairro))
			return false;
		if (usuarioCadastro == null) {
			if (other.usuarioCadastro != null)
				return false;
		} else if (!usuarioCadastro.equals(other.usuarioCadastro))
			return false;
		if (usuarioCep == null) {
			if (other.usuarioCep != null)
				return false;
		} else if (!usuarioCep.equals(other.usuarioCep))
			return false;
		if (usuarioCodArea == null) {
			if (other.usuarioCodArea != null)
				return false;
		} else if (!usuarioCodArea.equals(other.usuarioCodArea))
			return false;
		if (usuarioComplemento == null) {
			if (other.usuarioComplemento != null)
				return false;
		} else if (!usuarioComplemento.equals(other.usuarioComplemento))
			return false;
		if (usuarioDatNasc == null) {
			if (other.usuarioDatNasc != null)
				return false;
		} else if (!usuarioDatNasc.equals(other.usuarioDatNasc))
			return false;
		if (usuarioEmailAlt == null) {
			if (other.usuarioEmailAlt != null)
				return false;
		} else if (!usuarioEmailAlt.equals(other.usuarioEmailAlt))
			return false;
		if (usuarioEndereco == null) {
			if (other.usuarioEndereco != null)
				return false;
		} else if (!usuarioEndereco.equals(other.usuarioEndereco))
			return false;
		if (usuarioId == null) {
			if (other.usuarioId != null)
				return false;
		} else if (!usuarioId.equals(other.usuarioId))
			return false;
		if (usuarioLogin == null) {
			if (other.usuarioLogin != null)
				return false;
		} else if (!usuarioLogin.equals(other.usuarioLogin))
			return false;
		if (usuarioNome == null) {
			if (other.usuarioNome != null)
				return false;
		} else if (!usuarioNome.equals(other.usuarioNome))
			return false;
		// The stored field is compared directly, so no decryption happens during equality checks.
		if (usuarioSenha == null) {
			if (other.usuarioSenha != null)
				return false;
		} else if (!usuarioSenha.equals(other.usuarioSenha))
			return false;
		if (usuarioSobreNome == null) {
			if (other.usuarioSobreNome != null)
				return false;
		} else if (!usuarioSobreNome.equals(other.usuarioSobreNome))
			return false;
		if (usuarioTel == null) {
			if (other.usuarioTel != null)
				return false;
		} else if (!usuarioTel.equals(other.usuarioTel))
			return false;
		return true;
	}
        
}
