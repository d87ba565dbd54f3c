/*
 * Maps a blog post to the postblog table and marks how its fields are written to XML through the
 * XMLRoot and XMLAtrib annotations. Because @Id sits on a getter, the persistence provider reads
 * and writes state through the getter and setter pairs, so every getter not marked @Transient
 * becomes a column. Each post belongs to one Blog and owns a lazily loaded collection of
 * ComentarioBlog rows. getPostBlogIdCripto turns the numeric key into a URL-encoded token with the
 * key from the webtext bundle, and equals and hashCode compare the scalar fields only.
 */
package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.annotations.XMLAtrib;
import br.com.lordedex.commons.model.annotations.XMLRoot;
import br.com.lordedex.commons.model.interfaces.IPostBlog;
import br.com.lordedex.commons.util.CriptUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "postblog")
@XMLRoot(nome = "posts")
public class PostBlog implements IPostBlog, Serializable {

    @XMLAtrib(nome = "id", nomeTag = "post", atributo = true)
    private Long postBlogId;

    /**
     * Unlike the other fields, this one gives atributoObjeto the path usuario.usuarioLogin instead
     * of describing the Blog value directly.
     */
    @XMLAtrib(nome = "usuario", nomeTag = "post",
            atributo = true, atributoObjeto = "usuario.usuarioLogin")
    private Blog blog;

    @XMLAtrib(nome = "titulo", nomeTag = "post", atributo = true)
    private String postBlogTitulo;

    @XMLAtrib(nome = "texto", nomeTag = "post", atributo = true)
    private String postBlogTexto;

    @XMLAtrib(nome = "data", nomeTag = "post", atributo = true)
    private Timestamp postBlogCadastro;

    /**
     * Held as a List, but getComentarios exposes it as a Collection, and setComentarios still
     * requires a List.
     */
    private List<ComentarioBlog> comentarios;

    /**
     * Read by getPostBlogIdCripto only when postBlogId is null, and compared directly in equals
     * and hashCode.
     */
    private String postBlogIdCripto;

    /**
     * The provider generates this on insert, so a new, unsaved post has a null id, and that is the
     * case where getPostBlogIdCripto can return the stored token.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getPostBlogId() {
        return postBlogId;
    }

    public void setPostBlogId(Long postBlogId) {
        this.postBlogId = postBlogId;
    }

    // Definição de Chave Estrangeira
    @ManyToOne
    @JoinColumn(name = "blogId")
    public Blog getBlog() {
        return blog;
    }

    /**
     * The blogId join column is written from this side of the relation, so changing the Blog here
     * is what moves the post to another blog.
     */
    public void setBlog(Blog blog) {
        this.blog = blog;
    }

    public String getPostBlogTexto() {
        return postBlogTexto;
    }

    public void setPostBlogTexto(String postBlogTexto) {
        this.postBlogTexto = postBlogTexto;
    }

    public String getPostBlogTitulo() {
        return postBlogTitulo;
    }

    public void setPostBlogTitulo(String postBlogTitulo) {
        this.postBlogTitulo = postBlogTitulo;
    }

    public Timestamp getPostBlogCadastro() {
        return postBlogCadastro;
    }

    public void setPostBlogCadastro(Timestamp postBlogCadastro) {
        this.postBlogCadastro = postBlogCadastro;
    }

    /**
     * mappedBy postBlog makes ComentarioBlog the owner of the link, so a comment added here is
     * stored against this post only if its own postBlog is set. Saving or merging the post
     * cascades to its comments, and DELETE_ORPHAN deletes any comment removed from this
     * collection. LAZY means the rows load on first access, which needs an open session.
     */
    @OneToMany(mappedBy = "postBlog", fetch = FetchType.LAZY,
            cascade ={CascadeType.PERSIST, CascadeType.MERGE})
    @Cascade ({org.hibernate.annotations.CascadeType.SAVE_UPDATE,
        org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    public Collection<ComentarioBlog> getComentarios() {
        return comentarios;
    }

    /**
     * Hibernate tracks orphans on the collection it loaded, so swapping in a new list instead of
     * editing the current one can make the next flush fail.
     */
    public void setComentarios(List<ComentarioBlog> comentarios) {
        this.comentarios = comentarios;
    }

    // Without an id, the previously set encrypted id is returned as is
    @Transient
    public String getPostBlogIdCripto()
            throws UnsupportedEncodingException {
        // Once an id exists, any stored token is ignored and a fresh one is built. If both the id
        // and the stored token are null, String.valueOf yields the text "null", and that text is
        // encrypted.
        if (postBlogId == null && postBlogIdCripto != null) {
            return postBlogIdCripto;
        } else {
            // A new CriptUtils is built on every call, and ResourceBundle.getBundle throws
            // MissingResourceException if the webtext bundle or its chave_cript entry is absent.
            CriptUtils cripto =
                    new CriptUtils(ResourceBundle.getBundle("webtext")
                            .getString("chave_cript"));
            // URL encoding escapes characters such as + and / so the token can sit inside a URL;
            // UTF-8 is always supported, but the checked exception must still be declared.
            return URLEncoder.encode(
                    cripto.encrypt(String.valueOf(postBlogId)), "UTF-8");
        }
    }

    public void setPostBlogIdCripto(String postBlogIdCripto) {
        this.postBlogIdCripto = postBlogIdCripto;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal posts hash alike. blog and comentarios are
        // left out, so the lazy collection is never touched. With all five fields null the result
        // is 31^5 = 28629151. Since the generated id is included, a post's hash changes when it is
        // first saved.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.postBlogCadastro == null) ? 0
                : this.postBlogCadastro.hashCode());
        result = prime * result + ((this.postBlogId == null) ? 0
                : this.postBlogId.hashCode());
        result = prime * result + ((this.postBlogIdCripto == null) ? 0
                : this.postBlogIdCripto.hashCode());
        result = prime * result + ((this.postBlogTexto == null) ? 0
                : this.postBlogTexto.hashCode());
        result = prime * result + ((this.postBlogTitulo == null) ? 0
                : this.postBlogTitulo.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // getClass instead of instanceof means a subclass instance, such as a Hibernate proxy,
        // never equals a plain PostBlog.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        PostBlog other = (PostBlog) obj;
        if (this.postBlogCadastro == null) {
            if (other.postBlogCadastro != null) {
                return false;
            }
        } else if (!this.postBlogCadastro.equals(other.postBlogCadastro)) {
            return false;
        }
        if (this.postBlogId == null) {
            if (other.postBlogId != null) {
                return false;
            }
        } else if (!this.postBlogId.equals(other.postBlogId)) {
            return false;
        }
        // Compares the raw field as set through setPostBlogIdCripto, not the token the getter
        // would compute.
        if (this.postBlogIdCripto == null) {
            if (other.postBlogIdCripto != null) {
                return false;
            }
        } else if (!this.postBlogIdCripto.equals(other.postBlogIdCripto)) {
            return false;
        }
        if (this.postBlogTexto == null) {
            if (other.postBlogTexto != null) {
                return false;
            }
        } else if (!this.postBlogTexto.equals(other.postBlogTexto)) {
            return false;
        }
        if (this.postBlogTitulo == null) {
            if (other.postBlogTitulo != null) {
                return false;
            }
        } else if (!this.postBlogTitulo.equals(other.postBlogTitulo)) {
            return false;
        }
        return true;
    }
}
