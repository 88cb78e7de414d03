/*
 * Holds a startup configuration payload as a tree of mostly read-only value holders rooted at
 * InitModel, which carries a success flag, a Data block and an optional message list. Data holds
 * language, currency and country-default lists next to a Settings block. Settings branches into
 * colour, general, tag, login, layout and list sub-objects, where most flag-like values are
 * nullable strings defaulting to "0" or "1". Every nested type is a Kotlin inner class, so each
 * instance keeps a reference to its enclosing instance, up the chain to InitModel. The only
 * written behaviour is a set of toString overrides that build multi-line text dumps of chosen
 * fields.
 */
package com.velvania.shopper.model

import com.velvania.shopper.model.response.BasketPageItemResponse
import com.velvania.shopper.model.response.KuponYagmuruResponse

/**
 * equals, hashCode, copy and componentN are generated from success, data and message, while the
 * toString below replaces the generated one. copy is shallow: the new InitModel shares the same
 * Data object, and that Data still points at the original InitModel as its outer instance. data is
 * non-null with no default, so every InitModel built through this constructor has a Data, while
 * message may be null.
 */
data class InitModel(val success: Boolean, val data: Data, val message: List<MessageItem>?) {

  /**
   * Example: with success true and message null the result is "success -> true \n, data -> <Data
   * dump> \n message -> null \n". The comma opens the second line, and string templates print a
   * null as the word null.
   */
  override fun toString(): String {
    return "success -> $success \n, data -> $data \n message -> $message \n"
  }

  /**
   * Being inner, a Data instance holds a reference to the InitModel that created it. settings,
   * language_list, currency_list and show_count_on_filters are non-null with no default.
   * country_defaults is nullable but has no default, so it must still be passed, even as null.
   * Every other field defaults to null when omitted. basket_page here is a String?, unlike the
   * BasketPageItemResponse? field of the same name in Settings, so the two are not
   * interchangeable.
   */
  inner class Data(
    val settings: Settings,
    val ip_location: IpLocation? = null,
    val language_list: List<LanguageItem>,
    val currency_list: List<CurrencyItem>,
    val country_defaults: List<CountryDefault>?,
    val basket_page: String? = null,
    val show_count_on_filters: Boolean,
    val member_order_cancellation: Boolean? = null,
    val member_order_return: Boolean? = null,
    val login_by_phone: Boolean? = null,
    val store_cargo_service: Boolean? = null,
    val kvkk_last_change: Long? = null,
    val returnable_time: Int? = null,
    val revision: Int? = null
  ) {
    /**
     * Each field is printed on its own line, except that ip_location is left out of the text. The
     * leading "\n" of a later literal ends the show_count_on_filters line.
     */
    override fun toString(): String {
      return "settings : $settings \n language_list : $language_list \n" +
          "currency_list : $currency_list \n" +
          "country_defaults : $country_defaults \n" +
          "basket_page : $basket_page\n" +
          "show_count_on_filters: $show_count_on_filters" +
          "\nmember_order_cancellation : $member_order_cancellation \n member_order_return: $member_order_return \n" +
          "login_by_phone: $login_by_phone" +
          "\nstore_cargo_service: $store_cargo_service" +
          "\nkvkk_last_change: $kvkk_last_change" +
          "\nreturnable_time: $returnable_time" +
          "\nrevision: $revision"
    }
  }

  /**
   * android, color, contact, general, tags and addressAlertMessage are non-null with no default.
   * All the other fields are nullable but have no default either, so every argument must be
   * supplied, at least as null. addressAlertMessage names its type fully qualified, but it is the
   * same AddressAlertMessage declared further down. SearchBar, Segmentify, Visilabs and
   * FirebaseInitModel are inner classes of InitModel, not of Settings, so those values hang off
   * the InitModel instance.
   */
  inner class Settings(
    val android: Android,
    val color: Color,
    val contact: List<Contact>,
    val general: General,
    val tags: Tags,
    val bottomActionButton: BottomActionButton?,
    val variables: VariablesModel?,
    val messages: List<MessageModel>?,
    val typeface: TypeFaceModel?,
    val login: LoginCustomizeModel?,
    val detailHtmlArea: DetailHtmlArea?,
    val detailShowcase: DetailShowcase?,
    val product: Product?,
    val productList: ProductList?,
    val firebase: FirebaseInitModel?,
    val searchBar: SearchBar?,
    val segmentify: Segmentify?,
    val visilabs: Visilabs?,
    val basket_page: BasketPageItemResponse?,
    val kuponYagmuru: KuponYagmuruResponse?,
    val hizmetsayaci: HizmetList?,
    val addressAlertMessage: InitModel.Settings.AddressAlertMessage
  ) {

    /**
     * Only android, color, contact, general, tags, bottomActionButton, variables, messages,
     * typeface, login and addressAlertMessage appear in this text. To inspect detailHtmlArea,
     * detailShowcase, product, productList, firebase, searchBar, segmentify, visilabs,
     * basket_page, kuponYagmuru or hizmetsayaci, read the fields directly. BottomActionButton has
     * no toString of its own, so it prints as the default class-name-and-hash text.
     */
    override fun toString(): String {
      return "android : $android\n color : $color\n contact : $contact\n general : $general\n tags $tags\n bottomActionButton $bottomActionButton\n variables $variables\n messages  $messages\n typeface $typeface\n loginCustomize : $login\n " +
          " addressAlertMessage: $addressAlertMessage"
    }

    /**
     * The default "0" applies only when the argument is left out. BottomActionButton(actionButton
     * = null) gives goPageUpButton "0", while BottomActionButton(null, null) keeps it null, so
     * readers still need a null fallback.
     */
    inner class BottomActionButton(
      val goPageUpButton: String? = "0",
      val actionButton: ActionButton?
    ) {
      /**
       * Being inner to BottomActionButton, each ActionButton refers back to its
       * BottomActionButton. active defaults to "0", and url and icon default to empty strings. An
       * explicit null passed for any of them stays null.
       */
      inner class ActionButton(
        val active: String? = "0",
        val url: String? = "",
        val icon: String? = ""
      )

    }

    /**
     * googleLoginActive, facebookLoginActive and uyeKayitAktif default to "1", while
     * bayiKayitAktif and personal_information default to "0". bayiKayitValue is the only non-null
     * field, so it must be a real string. The other key, value and proposal fields are nullable
     * with no default and must be passed. Many neighbouring parameters share the type String?, so
     * positional arguments can be swapped without a compile error. Named arguments avoid that.
     */
    inner class LoginCustomizeModel(
      val googleLoginActive: String? = "1",
      val facebookLoginActive: String? = "1",
      val uyeKayitAktif: String? = "1",
      val bayiKayitAktif: String? = "0",
      val uyeKayitKey: String?,
      val uyeKayitValue: String?,
      val bayiKayitKey: String?,
      val bayiKayitValue: String,
      val emailProposal: String?,
      val smsProposal: String?,
      val personal_information: String? = "0",
      val phoneProposal: String?,
      val customize: List<Customize>?
    ) {
      /**
       * The proposal fields and the customize list share the first line, ahead of the login flags.
       * The list prints through List.toString, which calls Customize.toString for each entry, for
       * example "[isRequired : null key : ...]".
       */
      override fun toString(): String {
        return "emailProposal : $emailProposal smsProposal: $smsProposal phoneProposal: $phoneProposal customize : $customize \n" +
            "googleLoginActive : $googleLoginActive \n" +
            "facebookLoginActive : $facebookLoginActive " +
            "\nuyeKayitAktif :  $uyeKayitAktif \n" +
            "bayiKayitAktif : $bayiKayitAktif \n" +
            "uyeKayitKey : $uyeKayitKey \n" +
            "uyeKayitValue : $uyeKayitValue \n" +
            "bayiKayitKey : $bayiKayitKey \n" +
            "bayiKayitValue : $bayiKayitValue " +
            "\npersonal_information : $personal_information"
      }

      /**
       * All six fields default to null, so Customize() is a valid entry with nothing set. The
       * flag-like values isRequired and forceRead are strings, not booleans, so they are checked
       * by text comparison.
       */
      inner class Customize(
        val isRequired: String? = null,
        val key: String? = null,
        val contentId: String? = null,
        val settingKey: String? = null,
        val forceRead: String? = null,
        val translation: Translation<TranslationData>? = null
      ) {

        /**
         * Fields are separated with commas rather than newlines, which keeps each entry on one
         * line inside the LoginCustomizeModel dump.
         */
        override fun toString(): String {
          return "isRequired : $isRequired key : $key contentId: $contentId," +
              "settingKey: $settingKey, forceRead: $forceRead, translation: $translation"
        }


        /**
         * This TranslationData belongs to Customize. Other classes in this file declare a
         * TranslationData with the same shape, but each is a separate type. A Translation of one
         * is therefore not assignable where another is expected.
         */
        inner class TranslationData(
          val text: String
        ) {

          override fun toString(): String {
            return "text : $text"
          }
        }
      }
    }

    /**
     * All five fields are non-null Strings with no default, so each must be supplied. The two size
     * values are kept as text, so any arithmetic on them needs parsing first.
     */
    inner class Android(
      val uygulamayiGuncellemeyeZorla: String,
      val uygulamayiGuncellemeMesajiGizle: String,
      val mobilUygulamadaWebGorunumuneZorla: String,
      val urunDetayResimBoyutu: String,
      val urunListeResimBoyutu: String
    ) {

      /**
       * Fields are not printed in declaration order: mobilUygulamadaWebGorunumuneZorla comes
       * before uygulamayiGuncellemeMesajiGizle.
       */
      override fun toString(): String {
        return "uygulamayiGuncellemeyeZorla : $uygulamayiGuncellemeyeZorla\n" +
            " mobilUygulamadaWebGorunumuneZorla: $mobilUygulamadaWebGorunumuneZorla " +
            "\n uygulamayiGuncellemeMesajiGizle: $uygulamayiGuncellemeMesajiGizle " +
            "\nurunDetayResimBoyutu :$urunDetayResimBoyutu \n" +
            "urunListeResimBoyutu " + "$urunListeResimBoyutu " + "\n"
      }
    }

    /**
     * Every field is a non-null String with no default, so a Color can only be built once every
     * value is present. md_filter_opacity and md_homepage_separator_thickness are also kept as
     * text, not numbers. This class does not check or convert the format of any value.
     */
    inner class Color(
      val md_filter_opacity: String,
      val md_filter_button_color: String,
      val md_filter_button_text_color: String,
      val md_cart_campaign_color: String,
      val md_cart_use_coupon_color: String,
      val md_cart_buy_button_color: String,
      val md_detail_variant_select_color: String,
      val md_detail_add_to_cart_color: String,
      val md_list_add_to_cart_color: String,
      val md_list_add_to_cart_text_color: String,
      val md_detail_discount_rate_color: String,
      val md_list_change_display_color: String,
      val md_list_filter_color: String,
      val md_common_stock_tag_color: String,
      val md_common_sold_out_color: String,
      val md_common_new_tag_color: String,
      val md_home_social_background_color: String,
      val md_app_main_color: String,
      val md_common_discount_rate_color: String,
      val md_homepage_separator_color: String,
      val md_homepage_separator_thickness: String,
      val md_action_bar_color: String,
      val md_android_account_menu_background_color: String,
      val md_android_account_menu_text_color: String,
      val md_android_account_menu_back_color: String,
      val md_index_title_color: String,
      val md_index_list_text_color: String,
      val md_index_list_background_color: String,
      val md_index_balloon_text_color: String,
      val md_action_bar_button_color: String,
      val md_bottom_bar_background_color: String,
      val md_bottom_bar_button_selected_color: String,
      val md_bottom_bar_button_unselected_color: String,
      val md_account_background_color: String,
      val md_account_text_color: String,
      val md_account_frame_color: String,
      val md_go_to_cart_text_color: String,
      val md_category_accordion_background_color: String,
      val md_category_accordion_text_color: String,
      val md_category_accordion_seperator_color: String,
      val md_detail_variant_background_color: String,
      val md_detail_variant_text_color: String,
      val md_account_textfield_bg_color: String,
      val md_account_login_button_bg_color: String,
      val md_account_text_field_text_color: String,
      val md_account_facebook_login_button_bg_color: String,
      val md_account_google_login_button_bg_color: String,
      val md_comment_star_color: String,
      val md_comment_title_color: String
    ) {
      // Every field is printed, in declaration order, with its name in front of its value.
      override fun toString(): String {
        return "md_filter_opacity: $md_filter_opacity \n" +
            "md_filter_button_color: $md_filter_button_color \n" +
            "md_filter_button_text_color: $md_filter_button_text_color \n" +
            "md_cart_campaign_color: $md_cart_campaign_color " +
            "\nmd_cart_use_coupon_color: $md_cart_use_coupon_color " +
            "\nmd_cart_buy_button_color: $md_cart_buy_button_color " +
            "\nmd_detail_variant_select_color: $md_detail_variant_select_color " +
            "\nmd_detail_add_to_cart_color: $md_detail_add_to_cart_color " +
            "\nmd_list_add_to_cart_color: $md_list_add_to_cart_color" +
            " \nmd_list_add_to_cart_text_color: $md_list_add_to_cart_text_color" +
            " \nmd_detail_discount_rate_color: $md_detail_discount_rate_color" +
            " \n" + "md_list_change_display_color :" + "$md_list_change_display_color \n" +
            "md_list_filter_color : $md_list_filter_color " +
            "\nmd_common_stock_tag_color : $md_common_stock_tag_color " +
            "\nmd_common_sold_out_color : $md_common_sold_out_color " +
            "\nmd_common_new_tag_color :$md_common_new_tag_color \n" +
            "md_home_social_background_color: $md_home_social_background_color " +
            "\nmd_app_main_color: $md_app_main_color " +
            "\nmd_common_discount_rate_color : $md_common_discount_rate_color " +
            "\nmd_homepage_separator_color :$md_homepage_separator_color \n" +
            "md_homepage_separator_thickness: $md_homepage_separator_thickness" + "\n md_action_bar_color: $md_action_bar_color \n" +
            " md_android_account_menu_background_color: $md_android_account_menu_background_color \n" +
            " md_android_account_menu_text_color: $md_android_account_menu_text_color \n" +
            " md_android_account_menu_back_color: $md_android_account_menu_back_color \n" +
            "md_index_title_color : $md_index_title_color \n " +
            "md_index_list_text_color: $md_index_list_text_color \n " +
            "md_index_list_background_color: $md_index_list_background_color \n " +
            "md_index_balloon_text_color: $md_index_balloon_text_color \n" +
            "md_action_bar_button_color: $md_action_bar_button_color \n" +
            "md_bottom_bar_background_color: $md_bottom_bar_background_color \n" +
            "md_bottom_bar_button_selected_color: $md_bottom_bar_button_selected_color \n" +
            "md_bottom_bar_button_unselected_color: $md_bottom_bar_button_unselected_color" +
            "md_account_background_color: $md_account_background_color" +
            "md_account_text_color: $md_account_text_color" +
            "md_account_frame_color: $md_account_frame_color" +
            "md_go_to_cart_text_color: $md_go_to_cart_text_color" +
            "md_category_accordion_background_color: $md_category_accordion_background_color" +
            "md_category_accordion_text_color: $md_category_accordion_text_color" +
            "md_category_accordion_seperator_color: $md_category_accordion_seperator_color" +
            "md_detail_variant_background_color: $md_detail_variant_background_color" +
            "md_detail_variant_text_color: $md_detail_variant_text_color" +
            "md_account_textfield_bg_color: $md_account_textfield_bg_color" +
            "md_account_login_button_bg_color: $md_account_login_button_bg_color" +
            "md_account_text_field_text_color: $md_account_text_field_text_color" +
            "md_account_facebook_login_button_bg_color: $md_account_facebook_login_button_bg_color" +
            "md_account_google_login_button_bg_color: $md_account_google_login_button_bg_color" +
            "md_comment_star_color: $md_comment_star_color" +
            "md_comment_title_color: $md_comment_title_color"
      }
    }

    /**
     * key, value and type are required non-null strings. translation is nullable without a
     * default, so it must be passed, even as null. Its type argument is Contact's own
     * TranslationData, which carries only text.
     */
    inner class Contact(
      val key: String,
      val value: String,
      val type: String,
      val translation: Translation<TranslationData>?
    ) {

      /**
       * translation is printed through Translation's own toString, whatever that type defines.
       */
      override fun toString(): String {
        return "key : $key\n value : $value\n type :$type\n translation : $translation\n"
      }

      inner class TranslationData(
        val text: String
      ) {
        override fun toString(): String {
          return "text : $text\n"
        }
      }
    }

    /**
     * Every field is nullable, and all but FirebaseSmsDogrulamaAktif have a default.
     * General(FirebaseSmsDogrulamaAktif = null) therefore builds an instance with every default
     * applied. Defaults mix kinds: "0" or "1" flags, the texts "clickable", "hide" and "heart",
     * Int 2 and 6, Double 0.0, and the string "10" for mobilAnasayfaBannerOtomatikGecisSuresi. For
     * example, fiyatVirguldenSonra is 2 when omitted but stays null when null is passed, so
     * callers need their own fallback.
     */
    inner class General(
      val yeniSiparisSayfasiniAktiflestir: String? = "1",
      val fiyatVirguldenSonra: Int? = 2,
      val fiyatVirguldenSonraSiparis: Int? = 2,
      val onTanimliAltUrunTur1Secili: String? = "1",
      val FirebaseSmsDogrulamaAktif: String?,
      val mobilUygulamayaYonlendir: String? = "1",
      val mobileAccess: String? = "0",
      val mobileShowTablet: String? = "0",
      val mobileBranchOffices: String? = "1",
      val altKategoriSayilariGorunsun: String? = "0",
      val tumKatagoriUrunleriSecilebilsin: String? = "1",
      val mobilSepetBirimiGoster: String? = "1",
      val yeniAnlikBildirimYapisi: String? = "1",
      val ikameUruneYonlendir: String? = "0",
      val mobilKullaniciGirisiZorla: String? = "0",
      val urunListedeSepeteEkle: String? = "0",
      val urunListedeMarkaGoster: String? = "0",
      val urunDetaydaUrunKodunuGoster: String? = "1",
      val urunAciklamaGoruntulemeTipi: String? = "clickable",
      val odemeSecenekleriGoruntulemeTipi: String? = "clickable",
      val urunYorumlariGoruntulemeTipi: String? = "clickable",
      val urunTeknikOzellikleriGoruntelemeTipi: String? = "hide",
      val anaSayfadaKatalogOkGosterimi: String? = "1",
      val mobilAnasayfaBannerOtomatikGecisSuresi: String? = "10",
      val bayiGirisiZorla: String? = "0",
      val urunDetayMarkaGosterimi: String? = "1",
      val urunDetayAdetDegistirme: String? = "0",
      val stoktaOlmayanUrunuGizle: String? = "1",
      val ipBazliDilOtomatikSec: String? = "0",
      val ipBazliParaBirimiOtomatikSec: String? = "0",
      val ipBazliUlkeOtomatikSec: String? = "1",
      val creditCardSpecialDiscount: Double? = 0.0,
      val fiyatBilgisiLoginGerektirsin: String? = "0",
      val stokYoksaFiyatGizle: String? = "1",
      val sepetteTekrarEdenUrunUyar: String? = "0",
      val loginMinimumKarakter: Int? = 6,
      val varyantiFotografOlarakGoster: String? = "0",
      val sepetiWebviewGoster: String? = "0",
      val hesabimMenusuFavoriIkonSekli: String? = "heart",
      val urunDetayFiltreGizle: String? = "0",
      val indirimOraniGizle: String? = "0",
      val kvkkOnaylamayaZorla: String? = "0",
      val hesapSilmeAktif: String? = "0",
      val sepetMinimumFiyat: Double? = 0.0,
      val siparisDetayUrl: String? = null,
      val urunDetaydaStockAlani: String? = null,
      val minimumResimOrani: Float? = null,
      val hediyeCekiAktif: String? = null,
      val stokUyariSayisi: Double? = 0.0,
      val varyantUyariMesajindaVaryantBasligiYazsin: String? = "0",
      val urunListeAdetDegistirme: String? = "0",
      val siparisIadeUrl: String? = null,
      val firsatUrunuSayaciniGoster: String? = "1",
      val ucretsizKargoLimiti: String? = null,
      val urunDetayTeslimatZamaniGoster: String? = null,
      val adressayfasiniwebviewgoster: String? = "1",
      val puanSistemi: String? = "0",
      val adreslerimkonumkullan: String? = "0",
      val category_banner: String? = "0",
      val yeniListeOzelligiGoster: String? = "0",
      val urunDetayEtiketDestegi: String? = "0",
      val anasayfadaurundegerlendirmegoster: String? = "0",
      val urunDetayAciklamaDetayliGor: String? = "0"
    ) {

      // Fields are printed mostly but not fully in declaration order; bayiGirisiZorla, for
      // example, comes right after mobileAccess. FirebaseSmsDogrulamaAktif,
      // urunListedeMarkaGoster, urunDetayAdetDegistirme, hesapSilmeAktif, siparisDetayUrl,
      // urunDetaydaStockAlani and urunDetayTeslimatZamaniGoster are not in the text. Float and
      // Double values use Kotlin's default number formatting, for example 0.0.
      override fun toString(): String {
        return "yeniSiparisSayfasiniAktiflestir : $yeniSiparisSayfasiniAktiflestir\n fiyatVirguldenSonra : $fiyatVirguldenSonra \n fiyatVirguldenSonraSiparis : $fiyatVirguldenSonraSiparis \n" +
            "onTanimliAltUrunTur1Secili : $onTanimliAltUrunTur1Secili\n mobilUygulamayaYonlendir :$mobilUygulamayaYonlendir " +
            "\nmobileAccess :$mobileAccess\n bayiGirisiZorla : $bayiGirisiZorla \n" +
            "mobileShowTablet :$mobileShowTablet \n" +
            "mobileBranchOffices : $mobileBranchOffices \n" +
            "altKategoriSayilariGorunsun : $altKategoriSayilariGorunsun \n" +
            "tumKatagoriUrunleriSecilebilsin : $tumKatagoriUrunleriSecilebilsin \n" +
            "mobilSepetBirimiGoster :$mobilSepetBirimiGoster \n" +
            "yeniAnlikBildirimYapisi : $yeniAnlikBildirimYapisi \n" +
            "ikameUruneYonlendir :$ikameUruneYonlendir \n" +
            "mobilKullaniciGirisiZorla :$mobilKullaniciGirisiZorla \n" +
            "urunListedeSepeteEkle :$urunListedeSepeteEkle \n" +
            "urunDetaydaUrunKodunuGoster :$urunDetaydaUrunKodunuGoster \n" +
            "urunAciklamaGoruntulemeTipi :$urunAciklamaGoruntulemeTipi \n" +
            "odemeSecenekleriGoruntulemeTipi :$odemeSecenekleriGoruntulemeTipi \n" +
            "urunYorumlariGoruntulemeTipi :$urunYorumlariGoruntulemeTipi \n" +
            "urunTeknikOzellikleriGoruntelemeTipi :$urunTeknikOzellikleriGoruntelemeTipi \n" +
            "anaSayfadaKatalogOkGosterimi :$anaSayfadaKatalogOkGosterimi \n" +
            "mobilAnasayfaBannerOtomatikGecisSuresi :$mobilAnasayfaBannerOtomatikGecisSuresi\n" +

            "urunDetayMarkaGosterimi :$urunDetayMarkaGosterimi" +
            "\nstoktaOlmayanUrunuGizle : $stoktaOlmayanUrunuGizle \nipBazliDilOtomatikSec : $ipBazliDilOtomatikSec \nipBazliUlkeOtomatikSec : $ipBazliUlkeOtomatikSec \nipBazliParaBirimiOtomatikSec : $ipBazliParaBirimiOtomatikSec" +
            "\n creditCardSpecialDiscount = $creditCardSpecialDiscount" +
            "\n fiyatBilgisiLoginGerektirsin  = $fiyatBilgisiLoginGerektirsin \n stokYoksaFiyatGizle = $stokYoksaFiyatGizle \n sepetteTekrarEdenUrunUyar = $sepetteTekrarEdenUrunUyar \n loginMinimumKarakter = $loginMinimumKarakter" +
            " \nvaryantiFotografOlarakGoster = $varyantiFotografOlarakGoster \nsepetiWebviewGoster = $sepetiWebviewGoster \n" +
            "hesabimMenusuFavoriIkonSekli = $hesabimMenusuFavoriIkonSekli \nurunDetayFiltreGizle = $urunDetayFiltreGizle \n" +
            "indirimOraniGizle = $indirimOraniGizle \nkvkkOnaylamayaZorla = $kvkkOnaylamayaZorla\n sepetMinimumFiyat = $sepetMinimumFiyat" +
            "\nminimumResimOrani = $minimumResimOrani" +
            "\n hediyeCekiAktif = $hediyeCekiAktif\n stokUyariSayisi = $stokUyariSayisi" +
            "\nvaryantUyariMesajindaVaryantBasligiYazsin = $varyantUyariMesajindaVaryantBasligiYazsin" +
            "urunListeAdetDegistirme = $urunListeAdetDegistirme" +
            "siparisIadeUrl = $siparisIadeUrl" + "\nfirsatUrunuSayaciniGoster = $firsatUrunuSayaciniGoster" +
            "\nucretsizKargoLimiti = $ucretsizKargoLimiti" + "\nadressayfasiniwebviewgoster = $adressayfasiniwebviewgoster" +
            "ucretsizKargoLimiti = $ucretsizKargoLimiti\nadreslerimkonumkullan = $adreslerimkonumkullan" +
            " \ncategory_banner = $category_banner \nyeniListeOzelligiGoster = $yeniListeOzelligiGoster" +
            " \nurunDetayEtiketDestegi = $urunDetayEtiketDestegi \nucretsizKargoLimiti = $ucretsizKargoLimiti" +
            "\npuanSistemi = $puanSistemi" +
            " \nanasayfadaurundegerlendirmegoster = $anasayfadaurundegerlendirmegoster" +
            " \nurunDetayAciklamaDetayliGor = $urunDetayAciklamaDetayliGor " +
            "\n"
      }
    }

    /**
     * favorite is the only nullable tag. Every other tag object is required, and each tag type is
     * inner to Tags. S1 to S4 have identical fields but are separate classes, so code that handles
     * one does not automatically accept another.
     */
    inner class Tags(
      val favorite: Favorite?,
      val new: New,
      val stock: Stock,
      val stockOut: StockOut,
      val share: Share,
      val priceAlarm: PriceAlarm,
      val stockAlarm: StockAlarm,
      val s1: S1,
      val s2: S2,
      val s3: S3,
      val s4: S4,
      val opportunity: Opportunity,
      val freeShipping: FreeShipping,
      val relatedProducts: RelatedProducts
    ) {

      /**
       * stockOut, priceAlarm and stockAlarm are not included in this text.
       */
      override fun toString(): String {
        return "favorite : $favorite\n new :${new}\n stock :$stock\n share : $share\n s1: $s1\n " +
            "s2: $s2\n s3: $s3\n s4: $s4\n " +
            "opportunity: $opportunity\n freeShipping: $freeShipping\n relatedProducts: $relatedProducts"
      }

      /**
       * positionList defaults to "right_top" and positionDetail to "rich_bar" only when omitted.
       * Both icons and all four size values have no default. Each size is a separate Int keyed by
       * the display named in the field, so changing one leaves the other three as they were.
       */
      inner class Favorite(
        val positionList: String = "right_top",
        val positionDetail: String = "rich_bar",
        val iconActive: String,
        val iconPassive: String,
        val sizeDetailDisplay: Int,
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int
      ) {
        override fun toString(): String {
          return "positionList :$positionList\n positionDetail:$positionDetail\n iconActive:$iconActive \n iconPassive: $iconPassive\n sizeDetailDisplay:$sizeDetailDisplay \n" +
              "sizeSingleDisplay : $sizeSingleDisplay \n sizeBinaryDisplay: $sizeBinaryDisplay\n sizeTripleDisplay: $sizeTripleDisplay\n"
        }
      }

      /**
       * Both positions default to "left_top". The color value and the four sizes must be supplied.
       * Its TranslationData carries both an icon and a text.
       */
      inner class New(
        val positionList: String = "left_top",
        val positionDetail: String = "left_top",
        val sizeDetailDisplay: Int,
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int,
        val color: String,
        val translation: Translation<TranslationData>?
      ) {
        /**
         * translation is printed last, on its own line, after color.
         */
        override fun toString(): String {
          return "positionList :$positionList \n positionDetail : $positionDetail \n sizeDetailDisplay: $sizeDetailDisplay \n " +
              "sizeSingleDisplay: $sizeSingleDisplay\n sizeBinaryDisplay : $sizeBinaryDisplay \n sizeTripleDisplay: $sizeTripleDisplay \n color: $color \n" +
              "translation :$translation \n"
        }

        inner class TranslationData(val icon: String, val text: String) {
          override fun toString(): String {
            return "icon : $icon\n text: $text\n"
          }
        }
      }

      /**
       * Both positions default to "left_bottom", and color is the only required value. There is no
       * translation, unlike StockOut.
       */
      inner class Stock(
        val positionList: String = "left_bottom",
        val positionDetail: String = "left_bottom",
        val color: String
      ) {
        override fun toString(): String {
          return "positionList : $positionList\n positionDetail :$positionDetail\n color :$color\n "

        }
      }

      /**
       * Both positions default to "left_bottom", as in Stock. StockOut also carries a translation
       * typed with its own text-only TranslationData.
       */
      inner class StockOut(
        val positionList: String = "left_bottom",
        val positionDetail: String = "left_bottom",
        val color: String,
        val translation: Translation<TranslationData>?
      ) {
        /**
         * The text covers the two positions and color only; translation is not printed.
         */
        override fun toString(): String {
          return "positionList : $positionList\n positionDetail :$positionDetail \ncolor :$color\n "
        }

        inner class TranslationData(
          val text: String
        ) {
          override fun toString(): String {
            return "text : $text\n"
          }
        }
      }

      /**
       * positionList defaults to "right_bottom" and positionDetail to "rich_bar". The icon and the
       * four display sizes must be passed.
       */
      inner class Share(
        val positionList: String = "right_bottom",
        val positionDetail: String = "rich_bar",
        val icon: String,
        val sizeDetailDisplay: Int,
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int
      ) {
        /**
         * The four sizes follow the icon, one per line, ending with a trailing newline.
         */
        override fun toString(): String {
          return "positionList : $positionList\npositionDetail :$positionDetail\n icon : $icon \n" +
              "sizeDetailDisplay :$sizeDetailDisplay \n" +
              "sizeSingleDisplay :$sizeSingleDisplay \n" +
              "sizeBinaryDisplay :$sizeBinaryDisplay \n" +
              "sizeTripleDisplay :$sizeTripleDisplay" + "\n"
        }
      }

      /**
       * PriceAlarm has no list position, only positionDetail, which defaults to "hide", and a
       * required icon.
       */
      inner class PriceAlarm(
        val positionDetail: String = "hide",
        val icon: String
      ) {
        override fun toString(): String {
          return "positionDetail : $positionDetail \n icon : $icon \n"
        }
      }

      /**
       * StockAlarm has the same shape and the same "hide" default as PriceAlarm, but the two are
       * separate types.
       */
      inner class StockAlarm(
        val positionDetail: String = "hide",
        val icon: String
      ) {
        override fun toString(): String {
          return "positionDetail : $positionDetail\n icon : $icon \n"
        }
      }

      /**
       * Both positions default to "hide", and relationTag defaults to an empty string. The four
       * sizes and color are required, and translation must be passed even when null.
       */
      inner class S1(
        val positionList: String = "hide",
        val positionDetail: String = "hide",
        val relationTag: String = "",
        val sizeDetailDisplay: Int,
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int,
        val color: String,
        val translation: Translation<TranslationData>?
      ) {
        /**
         * relationTag is not part of this text, and the same holds for S2, S3 and S4.
         */
        override fun toString(): String {
          return "positionList :$positionList \n positionDetail : $positionDetail\n sizeDetailDisplay: $sizeDetailDisplay\n sizeSingleDisplay: $sizeSingleDisplay \n" +
              "sizeBinaryDisplay : $sizeBinaryDisplay \nsizeTripleDisplay: $sizeTripleDisplay" +
              "\n color: $color \ntranslation :$translation\n"
        }

        inner class TranslationData(val icon: String, val text: String) {
          override fun toString(): String {
            return "icon : $icon\n text: $text\n"
          }
        }
      }

      /**
       * S2 has the same fields and defaults as S1, including its own icon-and-text
       * TranslationData.
       */
      inner class S2(
        val positionList: String = "hide",
        val positionDetail: String = "hide",
        val relationTag: String = "",
        val sizeDetailDisplay: Int,
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int,
        val color: String,
        val translation: Translation<TranslationData>?
      ) {
        override fun toString(): String {
          return "positionList :$positionList\n positionDetail : $positionDetail\n sizeDetailDisplay: $sizeDetailDisplay\n sizeSingleDisplay: $sizeSingleDisplay\n " +
              "sizeBinaryDisplay : $sizeBinaryDisplay\n sizeTripleDisplay: $sizeTripleDisplay\n color: $color\n translation :$translation\n"
        }

        inner class TranslationData(val icon: String, val text: String) {
          override fun toString(): String {
            return "icon : $icon\n text: $text\n"
          }
        }
      }

      /**
       * S3 repeats the S1 layout. Its TranslationData is a distinct type from S1's and S2's.
       */
      inner class S3(
        val positionList: String = "hide",
        val positionDetail: String = "hide",
        val relationTag: String = "",
        val sizeDetailDisplay: Int,
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int,
        val color: String,
        val translation: Translation<TranslationData>?
      ) {
        override fun toString(): String {
          return "positionList :$positionList\n positionDetail : $positionDetail\n sizeDetailDisplay: $sizeDetailDisplay\n sizeSingleDisplay: $sizeSingleDisplay\n " +
              "sizeBinaryDisplay : $sizeBinaryDisplay\n sizeTripleDisplay: $sizeTripleDisplay\n color: $color\n translation :$translation\n"
        }

        inner class TranslationData(val icon: String, val text: String) {
          override fun toString(): String {
            return "icon : $icon\n text: $text\n"
          }
        }
      }

      /**
       * S4 repeats the S1 layout. Any change to the shared shape has to be made in each of the
       * four classes.
       */
      inner class S4(
        val positionList: String = "hide",
        val positionDetail: String = "hide",
        val relationTag: String = "",
        val sizeDetailDisplay: Int,
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int,
        val color: String,
        val translation: Translation<TranslationData>?
      ) {
        override fun toString(): String {
          return "positionList :$positionList\n positionDetail : $positionDetail\n sizeDetailDisplay: $sizeDetailDisplay\n sizeSingleDisplay: $sizeSingleDisplay\n " +
              "sizeBinaryDisplay : $sizeBinaryDisplay\n sizeTripleDisplay: $sizeTripleDisplay\n color: $color\n translation :$translation\n"
        }

        inner class TranslationData(val icon: String, val text: String) {
          override fun toString(): String {
            return "icon : $icon\n text: $text\n"
          }
        }
      }

      /**
       * Both positions default to "hide". Unlike the S tags, there is no sizeDetailDisplay, and
       * separate textColor and backgroundColor strings replace a single color.
       */
      inner class Opportunity(
        val positionList: String = "hide",
        val positionDetail: String = "hide",
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int,
        val textColor: String,
        val backgroundColor: String,
        val translation: Translation<TranslationData>?
      ) {
        override fun toString(): String {
          return "positionList :$positionList\n" +
              " positionDetail : $positionDetail\n" +
              " sizeSingleDisplay: $sizeSingleDisplay\n" +
              " sizeBinaryDisplay : $sizeBinaryDisplay\n" +
              " sizeTripleDisplay: $sizeTripleDisplay\n" +
              " textColor: $textColor\n" +
              " backgroundColor: $backgroundColor\n" +
              " translation :$translation\n"
        }

        inner class TranslationData(val icon: String, val text: String) {
          override fun toString(): String {
            return "icon : $icon\n text: $text\n"
          }
        }
      }

      /**
       * FreeShipping has the same fields and defaults as Opportunity but is a different class,
       * with its own TranslationData.
       */
      inner class FreeShipping(
        val positionList: String = "hide",
        val positionDetail: String = "hide",
        val sizeSingleDisplay: Int,
        val sizeBinaryDisplay: Int,
        val sizeTripleDisplay: Int,
        val textColor: String,
        val backgroundColor: String,
        val translation: Translation<TranslationData>?
      ) {
        override fun toString(): String {
          return "positionList :$positionList\n" +
              " positionDetail : $positionDetail\n" +
              " sizeSingleDisplay: $sizeSingleDisplay\n" +
              " sizeBinaryDisplay : $sizeBinaryDisplay\n" +
              " sizeTripleDisplay: $sizeTripleDisplay\n" +
              " textColor: $textColor\n" +
              " backgroundColor: $backgroundColor\n" +
              " translation :$translation\n"
        }

        inner class TranslationData(val icon: String, val text: String) {
          override fun toString(): String {
            return "icon : $icon\n text: $text\n"
          }
        }
      }

      /**
       * positionList defaults to "right_bottom". There is no detail position or size, only an
       * optional translation typed with its text-only TranslationData.
       */
      inner class RelatedProducts(
        val positionList: String = "right_bottom", val translation: Translation<TranslationData>?
      ) {
        override fun toString(): String {
          return "positionList : $positionList\n translation :$translation "
        }

        inner class TranslationData(
          val text: String
        ) {
          override fun toString(): String {
            return "text: $text\n"
          }
        }
      }
    }

    /**
     * name is required. message is a Translation of plain String, not of a TranslationData wrapper
     * like the tag classes use.
     */
    inner class MessageModel(val name: String, val message: Translation<String>) {

      override fun toString(): String {
        return "name : $name message  : $message"
      }
    }

    /**
     * All seven entries are nullable Translation<String> values with no default, so each must be
     * passed, at least as null.
     */
    inner class VariablesModel(
      val document_info: Translation<String>?,
      val contact_us: Translation<String>?,
      val payment_methods: Translation<String>?,
      val product_redirected_title: Translation<String>?,
      val product_redirected_message: Translation<String>?,
      val cart_item_description: Translation<String>?,
      val cargo_tracking: Translation<String>?
    ) {

      override fun toString(): String {
        return "variables :  $document_info\ncontact_us : $contact_us\npayment_methods :$payment_methods\n" +
            "product_redirected_title : $product_redirected_title\n" +
            "product_redirected_message : $product_redirected_message\n" +
            "cart_item_description: $cart_item_description" +
            "cargo_tracking: $cargo_tracking"
      }
    }

    /**
     * category_tree is the only field. It is nullable with no default, so it must be passed
     * explicitly.
     */
    inner class TypeFaceModel(val category_tree: String?) {

      override fun toString(): String {
        return "category_tree : $category_tree"
      }
    }

    /**
     * Both fields are nullable with no default. There is no toString override, so the default
     * class-name-and-hash text is used.
     */
    inner class DetailHtmlArea(val url: String?, val html: String?)

    /**
     * These fields are var, so unlike most of this tree they can be reassigned after construction.
     * variant holds a single model, while list holds many of the same type.
     */
    inner class DetailShowcase(
      var variant: DetailShowcaseModel?,
      var list: List<DetailShowcaseModel>?
    ) {
      /**
       * addProductId defaults to false, and viewType, variantType and variantNameKey default to
       * empty strings. parameters and translation have no default and must be passed, even as
       * null.
       */
      inner class DetailShowcaseModel(
        var addProductId: Boolean? = false,
        var viewType: String? = "",
        var variantType: String? = "",
        var variantNameKey: String? = "",
        var parameters: List<ParameterModel>?,
        var translation: Translation<TranslationModel>?
      ) {
        /**
         * value is typed Any?, so its runtime type must be checked before use. key is nullable
         * too.
         */
        inner class ParameterModel(var key: String?, var value: Any?)

        inner class TranslationModel(var title: String?)
      }
    }

    /**
     * titleBar defaults to null. descriptionHtmlHeader, minOrderCount and variantColumnSize are
     * nullable but have no default, so they must be passed.
     */
    inner class Product(
      val descriptionHtmlHeader: String?,
      val minOrderCount: List<MinOrderCount>?,
      val variantColumnSize: Int?,
      val titleBar: List<ProductDetailTitleBarModel>? = null
    ) {

      /**
       * min_order_count is a Double?, so fractional amounts are possible. Each entry is tied to
       * its unit only through the nullable stock_unit_id string.
       */
      inner class MinOrderCount(val stock_unit_id: String?, val min_order_count: Double?)
    }

    /**
     * SpecialPriceBar and SpecialPriceBarDisplay are both inner classes of ProductList. They are
     * siblings, not nested in each other.
     */
    inner class ProductList(val specialPriceBar: List<SpecialPriceBar>?) {

      /**
       * Every field is nullable with no default. display lists SpecialPriceBarDisplay entries, and
       * body is a Translation of plain String.
       */
      inner class SpecialPriceBar(
        val groupId: String?,
        val body: Translation<String>?,
        val display: List<SpecialPriceBarDisplay>?,
        val backgroundColor: String?,
        val textColor: String?,
        val frameColor: String?
      )

      /**
       * fontSize and fontWeight are kept as strings, so numeric use needs parsing.
       */
      inner class SpecialPriceBarDisplay(
        val color: String?,
        val fontWeight: String?,
        val fontSize: String?,
        val key: String?
      )
    }

    /**
     * positionList defaults to "hide" when omitted. translation uses this class's own text-only
     * TranslationData.
     */
    inner class AddressAlertMessage(
      val positionList: String = "hide",
      val translation: Translation<TranslationData>?
    ) {

      override fun toString(): String {
        return "positionList : $positionList\n translation :$translation "
      }


      inner class TranslationData(
        val text: String
      ) {
        override fun toString(): String {
          return "text: $text\n"
        }
      }
    }
  }

  /**
   * All three fields default to null, so SearchBar() is a valid empty value. The hide flags are
   * strings, not booleans.
   */
  inner class SearchBar(
    val hideMicrophoneIcon: String? = null,
    val hideBarcodeIcon: String? = null,
    val homeExtraAction: HomeExtraAction? = null
  ) {

    override fun toString(): String {
      return "hideMicrophoneIcon : $hideMicrophoneIcon \n hideBarcodeIcon : $hideBarcodeIcon \n " +
          "homeExtraAction: $homeExtraAction "
    }

    /**
     * Every field defaults to null. needLogin is a string, so it is checked by text comparison.
     */
    inner class HomeExtraAction(
      val type: String? = null,
      val url: String? = null,
      val needLogin: String? = null,
      val icon: String? = null
    ) {

      override fun toString(): String {
        return "type: $type , url: $url, needLogin: $needLogin, icon: $icon"
      }
    }
  }

  /**
   * Each switch defaults to null and is a String?, not a Boolean. A null value therefore has to be
   * told apart from an explicit string value.
   */
  inner class Segmentify(
    val enabled: String? = null,
    val productDetailWidgetEnabled: String? = null,
    val basketWidgetEnabled: String? = null,
    val notFoundWidgetEnabled: String? = null,
    val showcaseWidgetEnabled: String? = null,
    val productGalleryWidgetEnabled: String? = null
  ) {

    override fun toString(): String {
      return "enabled: $enabled\nproductDetailWidgetEnabled: $productDetailWidgetEnabled\nbasketWidgetEnabled: $basketWidgetEnabled\n" +
          "notFoundWidgetEnabled: $notFoundWidgetEnabled\n" +
          "showcaseWidgetEnabled: $showcaseWidgetEnabled\n" +
          "productGalleryWidgetEnabled: $productGalleryWidgetEnabled"
    }
  }

  /**
   * enabled is the only field. It defaults to null and is a string.
   */
  inner class Visilabs(
    val enabled: String? = null
  ) {

    override fun toString(): String {
      return "enabled: $enabled"
    }
  }

  /**
   * cihazKaydetAktif defaults to "0" when omitted. An explicit null stays null.
   */
  inner class FirebaseInitModel(val cihazKaydetAktif: String? = "0") {
    override fun toString(): String {
      return "cihazKaydetAktif: $cihazKaydetAktif"
    }
  }

  /**
   * service defaults to null. There is no toString override, and Data's dump does not print this
   * field anyway.
   */
  inner class IpLocation(
    val service: String? = null
  )

  /**
   * All four fields are nullable with no default, so each must be passed. is_active is a string,
   * not a boolean.
   */
  inner class CountryDefault(
    val code: String?,
    val is_active: String?,
    val lang: String?,
    val currency: String?
  ) {

    /**
     * Prints code and is_active on one line, then lang and currency on their own lines.
     */
    override fun toString(): String {
      return "code : $code is_active: $is_active\n lang : $lang\n currency : $currency\n"
    }
  }
}
