/*
 * Maps the videolog table as a JPA entity through annotated getters. Each videolog holds the
 * foreign key to its owning Usuario, exposes the users who marked it favourite as the inverse side
 * of the favoritosvideo join table, and lists its PostVideo entries through their videolog link.
 */
package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IVideolog;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "videolog")
public class Videolog implements IVideolog, Serializable{

	private Long videologId;
	private String videologNome;

	private Usuario usuario;
	private List<Usuario> ehFavoritoDe;
	private Collection<PostVideo> posts;
	
	/**
	 * Owning side: usuarioId lives in this table. The JPA cascades plus Hibernate's SAVE_UPDATE
	 * mean persisting, merging or saving a videolog also saves the attached user.
	 */
	@OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "usuarioId")
	public Usuario getUsuario() {
		return usuario;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getVideologId() {
		return videologId;
	}

	public void setVideologId(Long videologId) {
		this.videologId = videologId;
	}

	public String getVideologNome() {
		return videologNome;
	}

	public void setVideologNome(String videologNome) {
		this.videologNome = videologNome;
	}

	
	/**
	 * Inverse side of Usuario.getFavoritosVideo; entries added only here are not written to the
	 * join table, so favourites must be changed on the Usuario.
	 */
	@ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, mappedBy = "favoritosVideo", targetEntity = Usuario.class)
	public List<Usuario> getEhFavoritoDe() {
		return ehFavoritoDe;
	}
	public void setEhFavoritoDe(List<Usuario> ehFavoritoDe) {
		this.ehFavoritoDe = ehFavoritoDe;
	}
	
	/**
	 * Inverse side keyed by PostVideo's videolog property; the provider sorts loaded posts by
	 * postVideoCadastro.
	 */
	@OneToMany(mappedBy = "videolog")
	@OrderBy("postVideoCadastro desc") //order DESC
	public Collection<PostVideo> getPosts() {
		return posts;
	}
	public void setPosts(Collection<PostVideo> posts) {
		this.posts = posts;
	}

}
