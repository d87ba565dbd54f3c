/*
 * Maps one user's preferences to the prefs table: three Boolean flags, a theme name, the
 * prefsRedfSenha text and a one-to-one link to a Usuario through the usuarioId column. The Integer
 * id is generated by the provider, and the annotations sit on getters, so state is read and
 * written through the accessors.
 */
package br.com.lordedex.commons.model;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "prefs")
public class Prefs implements Serializable {

    private Integer prefsId;
    /**
     * These flags are Boolean wrappers, so each can be null as well as true or false. Unboxing a
     * null flag into a boolean throws NullPointerException.
     */
    private Boolean prefsNews;
    private Boolean prefsPromo;
    private Boolean prefsContRegional;
    private String prefsTema;
    private Usuario usuario;
    private String prefsRedfSenha;

    /**
     * Saving, persisting or merging preferences does the same to the linked Usuario; removing
     * them is not cascaded, so deleting a Prefs row keeps the user.
     */
    @OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "usuarioId")
    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * The usuarioId column is written from this side, so the link to the user is stored only
     * through this setter.
     */
    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Boolean isPrefsContRegional() {
        return prefsContRegional;
    }

    public void setPrefsContRegional(Boolean prefsContRegional) {
        this.prefsContRegional = prefsContRegional;
    }

    /**
     * Integer rather than Long, unlike the post entities, and null until the row is first saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Integer getPrefsId() {
        return prefsId;
    }

    public void setPrefsId(Integer prefsId) {
        this.prefsId = prefsId;
    }

    public Boolean isPrefsNews() {
        return prefsNews;
    }

    public void setPrefsNews(Boolean prefsNews) {
        this.prefsNews = prefsNews;
    }

    public Boolean isPrefsPromo() {
        return prefsPromo;
    }

    public void setPrefsPromo(Boolean prefsPromo) {
        this.prefsPromo = prefsPromo;
    }

    public String getPrefsTema() {
        return prefsTema;
    }

    public void setPrefsTema(String prefsTema) {
        this.prefsTema = prefsTema;
    }

    public String getPrefsRedfSenha() {
        return prefsRedfSenha;
    }

    public void setPrefsRedfSenha(String prefsRedfSenha) {
        this.prefsRedfSenha = prefsRedfSenha;
    }

}
